package stubs.server;

final class ManagerApi {
    private ManagerApi() {
    }

    static void register() {
    }
}
