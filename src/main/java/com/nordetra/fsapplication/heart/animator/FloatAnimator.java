/*
 * Flies a view added to the parent along a randomly built path while it fades out, turns by a
 * random angle and briefly grows past full size. start builds the path from the shared
 * runningCount and attaches a listener that keeps that count and, at the end, posts removal of the
 * view through the main-thread handler.
 */
package com.nordetra.fsapplication.heart.animator;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

public class FloatAnimator extends PathAnimator {

    /**
     * Count of animations currently running; buildPath adds 15 pixels of rise for each running
     * one, so later views travel higher.
     */
    final AtomicInteger runningCount;
    Handler handler;

    public FloatAnimator(Config config) {
        super(config);
        this.runningCount = new AtomicInteger(0);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Maps v linearly from a..b onto oa..ob, so a v halfway between a and b gives the midpoint of
     * oa and ob.
     */
    static private float remap(double v, double a, double b, double oa, double ob) {
        final float value = (float) ((v - a) / (b - a) * (ob - oa) + oa);
        return value;
    }

    static class PathAnimation extends Animation {

        private PathMeasure pathMeasure;
        private float pathLength;
        private View target;
        private float rotation;

        public PathAnimation(Path path, float rotation, View parent, View target) {
            super();
            this.pathMeasure = new PathMeasure(path, false);
            this.pathLength = pathMeasure.getLength();
            this.target = target;
            this.rotation = rotation;
            // Render the parent on a hardware layer.
            parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void applyTransformation(float v, Transformation t) {
            Matrix matrix = t.getMatrix();
            // Translates the matrix to the point at distance pathLength * v along the measured
            // path.
            pathMeasure.getMatrix(pathLength * v, matrix,
                    PathMeasure.POSITION_MATRIX_FLAG);

            // 图标旋转
            target.setRotation(v * rotation);

            float scale;
            // Progress is scaled by 3000, independent of config.duration. Scale goes from 0.2 to
            // 1.1 up to v of about 0.067, falls back to 1 by v = 0.1, then stays at 1.
            final float valueInFrame = v * 3000;
            if (valueInFrame < 200) {
                scale = remap(v, 0, 0.2f/3f, 0.2f, 1.1f);
            } else if (valueInFrame < 300) {
                scale = remap(v, 0.2f/3f, 0.3f/3f, 1.1f, 1);
            } else {
                scale = 1;
            }

            target.setScaleX(scale);
            target.setScaleY(scale);

            t.setAlpha(1f - v);
        }
    }

    @Override
    public void start(final View target, final ViewGroup parent) {
        final Config config = this.config;
        parent.addView(target, new ViewGroup.LayoutParams(config.width, config.height));

        final Animation animation = new PathAnimation(buildPath(runningCount, parent, 2), randomAngle(), parent, target);
        animation.setDuration(config.duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new RemoveOnEndListener(this, parent, target));
        animation.setInterpolator(new LinearInterpolator());
        target.startAnimation(animation);
    }
}
