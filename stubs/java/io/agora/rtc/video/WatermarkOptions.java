// Stand-in for the Agora RTC SDK's watermark options (io.agora.rtc.video.WatermarkOptions).
package io.agora.rtc.video;

public class WatermarkOptions {
    /**
     * Lacks the SDK's positionInPortraitMode and visibleInPreview fields.
     */
    public Rectangle positionInLandscapeMode;

    public static class Rectangle {
        public int x;
        public int y;
        public int width;
        public int height;

        public Rectangle(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
