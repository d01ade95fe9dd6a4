package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.imageio.ImageIO;

/** Small PNG pictures drawn pixel by pixel (digits in a 5x7 font, no system fonts needed). */
public final class Png {
    private static final String[] DIGITS = {
        "01110100011001110101110011000101110", "00100011000010000100001000010001110", "01110100010000100010001000100011111",
        "11111000100010000010000011000101110", "00010001100101010010111110001000010", "11111100001111000001000011000101110",
        "00110010001000011110100011000101110", "11111000010001000100010000100001000", "01110100011000101110100011000101110",
        "01110100011000101111000010001001100"};

    private Png() {
    }

    /** A w x h picture on a solid background showing the digits of text (other chars leave a gap); noise adds dots and lines. */
    public static byte[] draw(String text, int w, int h, int bg, int fg, boolean noise) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, bg);
        Random rnd = new Random(text.hashCode());
        int n = Math.max(text.length(), 1);
        int scale = Math.max(1, Math.min(h / 10, w / (n * 7)));
        int x0 = (w - n * 6 * scale) / 2;
        int y0 = (h - 7 * scale) / 2;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') continue;
            String g = DIGITS[c - '0'];
            int dy = noise ? rnd.nextInt(5) - 2 : 0;
            for (int p = 0; p < 35; p++) {
                if (g.charAt(p) != '1') continue;
                int gx = x0 + (i * 6 + p % 5) * scale;
                int gy = y0 + dy + (p / 5) * scale;
                for (int a = 0; a < scale; a++) for (int b = 0; b < scale; b++) set(img, gx + a, gy + b, fg);
            }
        }
        if (noise) {
            for (int k = 0; k < w * h / 25; k++) set(img, rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(0xffffff));
            for (int k = 0; k < 3; k++) {
                int ya = rnd.nextInt(h), yb = rnd.nextInt(h), col = rnd.nextInt(0xffffff);
                for (int x = 0; x < w; x++) set(img, x, ya + (yb - ya) * x / w, col);
            }
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }

    private static void set(BufferedImage img, int x, int y, int rgb) {
        if (x >= 0 && y >= 0 && x < img.getWidth() && y < img.getHeight()) img.setRGB(x, y, rgb);
    }
}
