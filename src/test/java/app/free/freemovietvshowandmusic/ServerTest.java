/*
 * Starts StandInServer once per test class, before any test of a subclass runs.
 */
package app.free.freemovietvshowandmusic;

import org.junit.BeforeClass;

import standin.StandInServer;

/** The base of every test class: the stand-in server runs before any app class reads an address. */
public abstract class ServerTest {
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }
}
