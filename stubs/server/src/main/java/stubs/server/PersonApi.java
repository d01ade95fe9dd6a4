package stubs.server;

final class PersonApi {
    private PersonApi() {
    }

    static void register() {
    }
}
