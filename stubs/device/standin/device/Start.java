/*
 * The start command (stand-in for a device with the app installed): starts the backend stand-in on this
 * machine, then the app from its launcher, SplashActivity, under Robolectric, and performs the user's actions
 * read one a line from a file or standard input:
 *   tap ID [N] | type ID TEXT | back | menu ID | say TEXT (to the speech recognizer) | push KEY=VALUE;… (a push message)
 *   | google EMAIL NAME (Google's sign-in answers) | relaunch | wait MS | scroll ID | screen      (# starts a comment)
 * After each action it prints the current activity, any dialog or toast, and the shown views.
 * Settings (system properties): smartstudy.port (backend port; build/start.sh gives 8089, else any free port), smartstudy.data (backend data
 * file, default stubs/backend-data.json), smartstudy.screens (folder for `screen` PNGs, default target/screens).
 */
package standin.device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("smartstudy.script", args[0]);
        }
        int port = Integer.getInteger("smartstudy.port", 0);
        BackendServer server = BackendServer.start(port,
                Paths.get(System.getProperty("smartstudy.data", "stubs/backend-data.json")));
        System.setProperty("smartstudy.server", "http://localhost:" + server.port());
        Result r = new JUnitCore().run(Request.method(Start.class, "run"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device(System.out);
        device.launch("com.velvitec.smartstudy.SplashActivity");
        device.print();
        File screens = new File(System.getProperty("smartstudy.screens", "target/screens"));
        String script = System.getProperty("smartstudy.script");
        try (BufferedReader in = new BufferedReader(script == null
                ? new InputStreamReader(System.in) : new FileReader(script))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (!device.act(line)) {
                        System.out.println("unknown action: " + line);
                        continue;
                    }
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                    continue;
                }
                device.print();
                if (line.equals("screen")) {
                    System.out.println("png: " + device.screenshot(screens));
                }
            }
        }
    }
}
