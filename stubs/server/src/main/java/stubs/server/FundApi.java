package stubs.server;

final class FundApi {
    private FundApi() {
    }

    static void register() {
    }
}
