// Stand-in for the installer runtime's message helpers: errors print to stderr, other messages
// to stdout.
package com.install4j.api;

public class Util {
    public static void showErrorMessage(String message) {
        System.err.println(message);
    }

    public static void showMessage(String message) {
        System.out.println(message);
    }
}
