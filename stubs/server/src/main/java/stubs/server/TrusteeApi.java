package stubs.server;

final class TrusteeApi {
    private TrusteeApi() {
    }

    static void register() {
    }
}
