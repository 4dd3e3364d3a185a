/*
 * Tests the server-form scripts: 127 validates the server fields and prints the first problem to
 * System.err, 139 and 141 fill a combo box with the machine's IPv4 addresses, and 140 sets a port
 * spinner's number format. The combo box and spinner go in as the fourth evaluate argument, after
 * two nulls.
 */
import static org.junit.Assert.assertEquals;

import com.install4j.runtime.installer.helper.ScriptHost;
import com.jscape.util.net.NetworkInterfaceInfo;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.Test;

public class FormScriptsTest {
    /**
     * The order matters: index i pairs each field with the i-th expected message, and the
     * confirmation field is tested on its own.
     */
    private static final String[] FIELDS = {"server.host", "server.rest.host", "server.username", "server.password", "server.password.confirm"};

    private static ScriptHost completeServerForm() {
        ScriptHost host = new ScriptHost();
        for (String field : FIELDS) {
            host.setVariable(field, "value");
        }
        return host;
    }

    /**
     * Swaps System.err for a buffer and restores it in finally even when the assertion fails; the
     * text is trimmed, so an empty result means no message.
     */
    private static String validateWithMessage(ScriptHost host, boolean expected) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        System.setErr(new PrintStream(messages, true));
        try {
            assertEquals(expected, Scripts.evaluate(127, host));
        } finally {
            System.setErr(err);
        }
        return messages.toString().trim();
    }

    @Test
    public void serverSettingsValidation() throws Exception {
        assertEquals("", validateWithMessage(completeServerForm(), true));
        String[] messages = {"Please select management host.", "Please select REST host.", "Please specify administrator username.",
                "Please specify administrator password."};
        for (int i = 0; i < messages.length; i++) {
            ScriptHost host = completeServerForm();
            // Even indexes set null and odd ones an empty string, so the host field is checked for
            // a null value and the REST host for an empty one, and so on.
            host.setVariable(FIELDS[i], i % 2 == 0 ? null : "");
            assertEquals(FIELDS[i], messages[i], validateWithMessage(host, false));
        }
        ScriptHost host = completeServerForm();
        host.setVariable("server.password.confirm", "other");
        assertEquals("Passwords are not equal.\nPlease enter same passwords.", validateWithMessage(host, false));
    }

    @Test
    public void hostAddressLists() throws Exception {
        for (int script : new int[] {139, 141}) {
            JComboBox comboBox = new JComboBox();
            Scripts.evaluate(script, new ScriptHost(), null, null, comboBox);
            List<Object> items = new ArrayList<Object>();
            for (int i = 0; i < comboBox.getItemCount(); i++) {
                items.add(comboBox.getItemAt(i));
            }
            // The items must match the NetworkInterfaceInfo list in the same order, and the
            // loopback address must be among them.
            assertEquals("script " + script, NetworkInterfaceInfo.getSystemInet4Addresses(), items);
            assertEquals(true, items.contains("127.0.0.1"));
        }
    }

    @Test
    public void portSpinnerShowsPlainNumbers() throws Exception {
        JSpinner spinner = new JSpinner();
        // The size is taken before the script runs, so the test shows the new editor keeps the
        // spinner's preferred size.
        Dimension preferredSize = spinner.getPreferredSize();
        Scripts.evaluate(140, new ScriptHost(), null, null, spinner);
        // Pattern "0" shows plain digits with no grouping separators, so a port like 8080 does not
        // appear as 8,080.
        assertEquals(new DecimalFormat("0").toPattern(), ((JSpinner.NumberEditor) spinner.getEditor()).getFormat().toPattern());
        assertEquals(preferredSize, spinner.getPreferredSize());
    }
}
