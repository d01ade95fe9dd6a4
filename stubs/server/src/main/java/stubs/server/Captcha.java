package stubs.server;

import java.io.IOException;
import java.security.SecureRandom;

/** /token/image.do: a new captcha text kept in the session, sent as a PNG picture. */
public final class Captcha {
    private static final SecureRandom RND = new SecureRandom();
    static volatile String lastText;

    private Captcha() {
    }

    static void serve(Req r) throws IOException {
        String text = String.format("%04d", RND.nextInt(10000));
        r.session.captcha = text;
        lastText = text;
        r.ex.getResponseHeaders().set("Cache-Control", "no-cache");
        r.send(200, "image/png", Png.draw(text, 120, 40, 0xF0F4FA, 0x1F499A, true));
    }
}
