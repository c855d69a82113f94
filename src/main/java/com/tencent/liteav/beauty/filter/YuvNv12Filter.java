/*
 * Uploads an NV12 frame into two textures, Y on unit 0 and UV on unit 1, for a program that
 * samples yTexture and uvTexture. The frame is a full-size Y plane followed by interleaved U/V
 * bytes at quarter resolution. load obtains that program from the native library, and
 * onSizeChanged looks up the two samplers and allocates the textures. onDraw refreshes both
 * textures from buffer each frame, and destroy frees them.
 */
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.TextureUtils;
import com.tencent.liteav.beauty.VPNativeLoad;

public class YuvNv12Filter extends RenderFilter {

    private int[] yTextures = null;
    private int[] uvTextures = null;
    private int yTextureLocation = 0;
    private int uvTextureLocation = 0;


    public YuvNv12Filter(VPNativeLoad nativeLoad) {
        // These pass-through shader strings go to the parent constructor; load then overwrites
        // programId with the program returned by nativeLoadGLProgram.
        this("" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                "varying lowp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}", nativeLoad);
    }

    @Override
    public boolean load() {
        programId = VPNativeLoad.nativeLoadGLProgram(9);
        // initialized is true only for a nonzero id that isProgramValid accepts. onInitialized
        // runs either way, and the flag is returned.
        if (programId == 0 || !isProgramValid()) {
            initialized = false;
        } else {
            initialized = true;
        }
        onInitialized();
        return initialized;
    }


    public YuvNv12Filter(String vertexShaderCode, String fragmentShaderCode, VPNativeLoad nativeLoad) {
        super(vertexShaderCode, fragmentShaderCode, nativeLoad);
    }


    @Override
    public void onSizeChanged(int width, int height) {
        if (this.height == height && this.width == width) {
            return;
        }


        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);

        yTextureLocation = GLES20.glGetUniformLocation(getProgram(), "yTexture");
        uvTextureLocation = GLES20.glGetUniformLocation(getProgram(), "uvTexture");
        if (yTextures == null) {
            yTextures = new int[1];
            // Y takes one byte per pixel, so a 640x480 frame needs a 640x480 LUMINANCE texture.
            yTextures[0] = TextureUtils.createTexture(width, height, GLES20.GL_LUMINANCE, GLES20.GL_LUMINANCE, yTextures);
        }
        if (uvTextures == null) {
            uvTextures = new int[1];
            // Each UV texel holds a U and V byte pair as LUMINANCE_ALPHA, at half width and half
            // height: 320x240 for 640x480. Odd sizes round down, so a width of 641 gives 320.
            uvTextures[0] = TextureUtils.createTexture(width / 2, height / 2, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_LUMINANCE_ALPHA, uvTextures);
        }

        GLES20.glUniform1i(yTextureLocation, 0);
        GLES20.glUniform1i(uvTextureLocation, 1);
        super.onSizeChanged(width, height);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Each texture is deleted only when its id is positive.
        if ((yTextures) != null) {
            if (yTextures[0] > 0) {
                GLES20.glDeleteTextures(1, yTextures, 0);
                yTextures = null;
            }
        }
        if ((uvTextures) != null) {
            if (uvTextures[0] > 0) {
                GLES20.glDeleteTextures(1, uvTextures, 0);
                uvTextures = null;
            }
        }


    }

    @Override
    protected void onDraw() {
        super.onDraw();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextures[0]);
        GLES20.glUniform1i(yTextureLocation, 0);
        if (nativeLoad != null) {
            VPNativeLoad.texImage2D(nativeLoad.getNativeHandle(), GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer, 0);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextures[0]);
        GLES20.glUniform1i(uvTextureLocation, 1);
        if (nativeLoad != null) {
            // The UV plane starts right after the Y plane, at offset width*height. For 640x480
            // that is 307200, followed by 320*240*2 = 153600 bytes, or 1.5 bytes per pixel in all.
            VPNativeLoad.texImage2D(nativeLoad.getNativeHandle(), GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, width / 2, height / 2, 0,
                    GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, buffer, width * height);

        }

    }
}
