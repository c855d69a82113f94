// Stand-in for an old Tencent LiteAV internal, RenderFilter (gone from the served SDK, which in any case runs only
// on its native libraries), written from its subclasses in the vendored com.tencent.liteav.beauty.filter. The
// base of the filters that upload a frame held in buffer: load() builds the shader program,
// onDraw() puts it in use for the subclass to bind its textures, and getOutputTexture() draws the
// frame into a texture of the filter's size and hands that texture on.
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.GLImageFilter;
import com.tencent.liteav.beauty.VPNativeLoad;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class RenderFilter extends GLImageFilter {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    private static final String FRAGMENT_SHADER = ""
            + "varying lowp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] QUAD_TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected final VPNativeLoad nativeLoad;
    /** The frame to upload, in the subclass's pixel format. */
    protected byte[] buffer;
    protected int programId;
    protected int textureLocation = -1;
    protected boolean initialized;

    private final String vertexShader;
    private final String fragmentShader;
    private int[] outputTexture;
    private int[] frameBuffer;

    public RenderFilter(VPNativeLoad nativeLoad) {
        this(VERTEX_SHADER, FRAGMENT_SHADER, nativeLoad);
    }

    public RenderFilter(String vertexShader, String fragmentShader, VPNativeLoad nativeLoad) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        this.nativeLoad = nativeLoad;
    }

    /** Compiles and links the shaders; true when the program is usable. */
    public boolean load() {
        programId = linkProgram(vertexShader, fragmentShader);
        initialized = programId != 0 && isProgramValid();
        onInitialized();
        return initialized;
    }

    protected void onInitialized() {
        if (initialized) {
            textureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        }
    }

    public boolean isProgramValid() {
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        return status[0] == GLES20.GL_TRUE;
    }

    public int getProgram() {
        return programId;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        deleteOutput();
        outputTexture = new int[1];
        frameBuffer = new int[1];
        GLES20.glGenTextures(1, outputTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Puts the program in use; subclasses then bind and upload their textures. */
    protected void onDraw() {
        GLES20.glUseProgram(programId);
    }

    /** Draws the current frame into the output texture and returns it; -1 before load and sizing. */
    public int getOutputTexture() {
        if (!initialized || frameBuffer == null) {
            return -1;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glViewport(0, 0, width, height);
        onDraw();
        int position = GLES20.glGetAttribLocation(programId, "position");
        int coordinate = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, floats(QUAD));
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, floats(QUAD_TEXTURE));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return outputTexture[0];
    }

    @Override
    public void destroy() {
        super.destroy();
        deleteOutput();
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        initialized = false;
    }

    private void deleteOutput() {
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteTextures(1, outputTexture, 0);
            frameBuffer = null;
            outputTexture = null;
        }
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    private static int linkProgram(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
