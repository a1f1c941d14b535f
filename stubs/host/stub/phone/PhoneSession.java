// The start command's run (see Phone): starts the shop-server stand-in, launches the app from its launcher and takes
// the user's steps, given in the setting phone.steps one per line, or else typed one per line on standard input.
package stub.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {
    static {
        ShopLink.start();
    }

    @Test
    public void run() throws Exception {
        String given = System.getProperty("phone.steps", "");
        BufferedReader typed = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        Iterator<String> steps = given.trim().isEmpty() ? null : Arrays.asList(given.trim().split("\n")).iterator();
        Phone phone = new Phone();
        int n = 0;
        String step = "launch";
        System.out.println("Steps: tap <id or text> [n] | type <id> <text> | drag <id> down|up | back | launch | wait");
        while (step != null) {
            String[] words = step.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "launch": phone.launch(); break;
                    case "tap": tap(phone, step.trim().substring(4).trim()); break;
                    case "drag": phone.drag(words[1], words.length > 2 ? words[2] : "down"); break;
                    case "type": phone.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": phone.back(); break;
                    case "wait": phone.settle(); break;
                    default: System.out.println("? " + step); break;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print("\n> " + step + "\n" + phone.screen());
            if (phone.top() != null) {
                System.out.println("  picture: " + phone.picture(new File(String.format("target/screens/%02d.png", n++))));
            }
            System.out.flush();
            step = steps != null ? (steps.hasNext() ? steps.next() : null) : typed.readLine();
        }
    }

    /** "tap TARGET" or "tap TARGET N": the n-th shown match of the id or text (unless a view shows "TARGET N"). */
    private static void tap(Phone phone, String what) {
        int space = what.lastIndexOf(' ');
        if (space > 0 && what.substring(space + 1).matches("[1-9][0-9]*") && !phone.screen().contains("] " + what + "\n")) {
            phone.tap(what.substring(0, space).trim(), Integer.parseInt(what.substring(space + 1)));
        } else {
            phone.tap(what);
        }
    }
}
