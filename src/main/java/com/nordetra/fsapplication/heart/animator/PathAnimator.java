package com.nordetra.fsapplication.heart.animator;

import com.nordetra.fsapplication.R;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PathAnimator supplies contract for performing a *point click* animation
 * which contain a zoom in & zoom out effect and traveling along rand path.
 */
public abstract class PathAnimator {

    /**
     * Layout and timing values for one animation: distances in pixels, duration in milliseconds.
     */
    protected final Config config;
    private final Random random;

    public static class Config {

        public int startX;
        public int bottomOffset;
        public int xRange;
        public int stepSize;
        public int jitterRange;
        public int segmentCount;
        public int offsetX;
        public int height;
        public int width;
        public int duration;

        /**
         * Reads each value from the styled attributes and falls back to the given arguments or
         * dimension resources when an attribute is absent.
         */
        static public Config fromTypedArray(
                TypedArray typedArray, float defaultStartX, float defaultBottomOffset,
                int offsetX, int width, int height
        ) {

            Config config = new Config();
            Resources resource = typedArray.getResources();

            // Attribute indices of the heart layout styleable and default dimension resource ids.
            config.startX = (int) typedArray.getDimension(6,
                    defaultStartX);
            config.bottomOffset = (int) typedArray.getDimension(7,
                    defaultBottomOffset);
            config.xRange = (int) typedArray.getDimension(9,
                    resource.getDimensionPixelOffset(R.dimen.heart_anim_x_range));
            config.stepSize = (int) typedArray.getDimension(0,
                    resource.getDimensionPixelOffset(R.dimen.heart_anim_step));
            config.jitterRange = (int) typedArray.getDimension(1,
                    resource.getDimensionPixelOffset(R.dimen.heart_anim_jitter));
            // Must be positive, because buildPath divides the rise by this count.
            config.segmentCount = typedArray.getInteger(3, 6);
            config.offsetX = offsetX;

            config.width = width;
            config.height = height;
            // Milliseconds; defaults to 3000.
            config.duration = typedArray.getInteger(2, 3000);

            return config;
        }
    }

    /**
     * Constructor of PathAnimator,
     * configure start point, animate time duration of heart view.
     * @param config heart view animation config
     */
    public PathAnimator(Config config) {
        this.config = config;
        this.random = new Random();
    }

    /**
     * Entry point for this animator class, implement this function as how the give
     * the animation effect to the view.
     * @param target view to be add animation
     * @param parent heart layout
     */
    public abstract void start(final View target, final ViewGroup parent);

    /**
     * Builds two cubic curves from (startX, startY) upward: first to controlY at a random x, then
     * to endY at another random x. The rise grows by 15 px for each running animation, so hearts
     * launched together end at different heights. Example: runningCount 2, stepSize 20, type 2,
     * jitter 5 gives offsetY = 30 + 40 + 5 = 75.
     */
    public Path buildPath(AtomicInteger runningCount, View parent, int type) {

        final Random random = this.random;

        // random horizontal offsets for the middle and the end of the path
        final int randomXStart = random.nextInt(config.xRange);
        final int randomXEnd = random.nextInt(config.xRange);
        // Needs a laid-out parent. Screen y grows downward, so subtracting moves the point up.
        final int startY = parent.getHeight() - config.bottomOffset;

        final int offsetY = runningCount.intValue() * 15
                + config.stepSize * type
                + random.nextInt(config.jitterRange);

        // vertical distance used to place the curve control points
        final int eachYDeltaDelta = offsetY / config.segmentCount;
        final int offsetX = config.offsetX;
        final int endY = startY - offsetY;
        final int controlY = startY - offsetY / 2;

        Path path = new Path();
        path.moveTo(config.startX, startY);
        path.cubicTo(
                config.startX,
                startY - eachYDeltaDelta,
                offsetX + randomXStart,
                controlY + eachYDeltaDelta,
                offsetX + randomXStart,
                controlY
        );
        path.moveTo(offsetX + randomXStart, controlY);
        path.cubicTo(
                offsetX + randomXStart,
                controlY - eachYDeltaDelta,
                offsetX + randomXEnd,
                endY + eachYDeltaDelta,
                offsetX + randomXEnd,
                endY
        );

        return path;
    }

    public float randomAngle() {
        // 随机的旋转角度（度），范围在 ±14.3 之间
        return random.nextFloat() * 28.6F - 14.3F;
    }
}
