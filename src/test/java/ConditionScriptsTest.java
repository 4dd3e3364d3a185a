/*
 * Checks what the numbered condition and expression scripts return when Scripts.evaluate runs them
 * against a ScriptHost whose variables each test sets. JUnit builds a new test instance per
 * method, so every test starts from an empty host and changes variables between calls to show a
 * result before and after. ApplicationRegistry and the java.vendor system property are
 * process-wide static state, which is why the registry test uses its own application id and the
 * vendor test puts the property back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.install4j.api.ApplicationRegistry;
import com.install4j.runtime.installer.helper.ScriptHost;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConditionScriptsTest {
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    /**
     * Fresh per test method, so variables set in one test never leak into another.
     */
    private final ScriptHost host = new ScriptHost();

    @Test
    public void upgradeModeIgnoresLetterCase() throws Exception {
        // With installationMode unset the script gives false; the mixed-case "UpGrade" then gives
        // true, so the match ignores letter case.
        assertEquals(false, Scripts.evaluate(100, host));
        host.setVariable("installationMode", "UpGrade");
        assertEquals(true, Scripts.evaluate(100, host));
    }

    @Test
    public void installModeConditionsFollowModeUpgrade() throws Exception {
        // Both values of mode.upgrade are tried, so each script is seen returning true and false:
        // 105, 108 and 114 follow the flag, while 107 and 111 return its opposite.
        for (boolean upgrade : new boolean[] {false, true}) {
            host.setVariable("mode.upgrade", upgrade);
            for (int script : new int[] {105, 108, 114}) {
                assertEquals("script " + script, upgrade, Scripts.evaluate(script, host));
            }
            for (int script : new int[] {107, 111}) {
                assertEquals("script " + script, !upgrade, Scripts.evaluate(script, host));
            }
        }
    }

    @Test
    public void updateInstallationNeedsRuntimeFolder() throws Exception {
        // ScriptHost.isUpdateInstallation is true only when the installation directory holds a
        // .install4j subfolder, so script 106 flips once that folder is made.
        File installationDirectory = temporaryFolder.newFolder("app");
        host.setVariable("sys.installationDir", installationDirectory);
        assertEquals(false, Scripts.evaluate(106, host));
        new File(installationDirectory, ".install4j").mkdir();
        assertEquals(true, Scripts.evaluate(106, host));
    }

    @Test
    public void interactiveConditions() throws Exception {
        // The string "true" counts as set, because ScriptHost.getBooleanVariable accepts
        // Boolean.TRUE or any letter case of "true".
        host.setVariable("mode.uninstall", "true");
        assertEquals(true, Scripts.evaluate(112, host));
        // Uninstall mode alone enables script 112 but not 118, which also needs mode.upgrade;
        // unattended mode then turns both off.
        assertEquals(false, Scripts.evaluate(118, host));
        host.setVariable("mode.upgrade", "true");
        assertEquals(true, Scripts.evaluate(118, host));
        host.setVariable("sys.unattended", "true");
        assertEquals(false, Scripts.evaluate(112, host));
        assertEquals(false, Scripts.evaluate(118, host));
    }

    @Test
    public void uninstallPreviousOnlyOnFreshRun() throws Exception {
        // Script 101 is true only while uninstallPrevious is set and mode.upgrade is not.
        host.setVariable("uninstallPrevious", true);
        assertEquals(true, Scripts.evaluate(101, host));
        host.setVariable("mode.upgrade", true);
        assertEquals(false, Scripts.evaluate(101, host));
    }

    @Test
    public void previousInstallation() throws Exception {
        // Nothing is registered under this id yet, so script 102 finds no info, 103 gives null,
        // 104 gives an empty string and 113 is false.
        host.setVariable("sys.applicationId", "previous-installation-test");
        assertNull(Scripts.evaluate(102, host));
        assertNull(Scripts.evaluate(103, host));
        assertEquals("", Scripts.evaluate(104, host));
        assertEquals(false, Scripts.evaluate(113, host));

        File directory = temporaryFolder.getRoot();
        // After registering, script 102 returns the very same instance; 103 and 104 read directory
        // and version only from sys.previousInstallationInfo, and 113 needs
        // sys.previousInstallationDir.
        ApplicationRegistry.ApplicationInfo info = new ApplicationRegistry.ApplicationInfo("previous-installation-test", directory, "8.4.1");
        ApplicationRegistry.register(info);
        assertSame(info, Scripts.evaluate(102, host));
        host.setVariable("sys.previousInstallationInfo", info);
        assertEquals(directory, Scripts.evaluate(103, host));
        assertEquals("8.4.1", Scripts.evaluate(104, host));
        host.setVariable("sys.previousInstallationDir", directory);
        assertEquals(true, Scripts.evaluate(113, host));
    }

    @Test
    public void componentsSetTheirGates() throws Exception {
        // Script 110 sets server.installed to TRUE for the selected server component and leaves
        // manager.installed unset for the unselected one; the later scripts read those gates,
        // giving true for 126, 130 and 131 and false for 132 to 135.
        host.getInstallationComponents().add(new ScriptHost.Component("serverComponent.id", true));
        host.getInstallationComponents().add(new ScriptHost.Component("managerComponent.id", false));
        assertEquals(true, Scripts.evaluate(110, host));
        assertEquals(Boolean.TRUE, host.getVariable("server.installed"));
        assertNull(host.getVariable("manager.installed"));
        for (int script : new int[] {126, 130, 131}) {
            assertEquals("script " + script, true, Scripts.evaluate(script, host));
        }
        for (int script : new int[] {132, 133, 134, 135}) {
            assertEquals("script " + script, false, Scripts.evaluate(script, host));
        }
    }

    @Test
    public void emailResourceFormatComparesMajorThenMinor() throws Exception {
        // Script 122 is true when the previous version is below 8.4, comparing major before minor:
        // 8.3 and 7.9 give true (7 < 8 despite 9 > 4), while 8.4 and 9.0 give false.
        host.setVariable("app.emailResourcesNewFormatVersion", "8.4");
        String[] versions = {"8.3", "7.9", "8.4", "9.0"};
        boolean[] expected = {true, true, false, false};
        for (int i = 0; i < versions.length; i++) {
            host.setVariable("sys.previousInstallationVersion", versions[i]);
            assertEquals(versions[i], expected[i], Scripts.evaluate(122, host));
        }
    }

    @Test
    public void restoreOutcome() throws Exception {
        // Script 121 is false until restoreWebResources is set, and "TRUE" in capitals counts; 124
        // stays true until mode.upgrade.restorationError holds any value.
        assertEquals(false, Scripts.evaluate(121, host));
        host.setVariable("restoreWebResources", "TRUE");
        assertEquals(true, Scripts.evaluate(121, host));
        assertEquals(true, Scripts.evaluate(123, host));
        assertEquals(true, Scripts.evaluate(124, host));
        host.setVariable("mode.upgrade.restorationError", "trace");
        assertEquals(false, Scripts.evaluate(124, host));
    }

    @Test
    public void programGroupUnlessDisabled() throws Exception {
        // Scripts 125 and 129 both return the opposite of sys.programGroupDisabled.
        for (boolean disabled : new boolean[] {false, true}) {
            host.setVariable("sys.programGroupDisabled", disabled);
            assertEquals(!disabled, Scripts.evaluate(125, host));
            assertEquals(!disabled, Scripts.evaluate(129, host));
        }
    }

    @Test
    public void restHostMapsAnyAddressToLoopback() throws Exception {
        host.setVariable("server.rest.host", "0.0.0.0");
        assertEquals("127.0.0.1", Scripts.evaluate(128, host));
        host.setVariable("server.rest.host", "rest.example");
        assertEquals("rest.example", Scripts.evaluate(128, host));
    }

    @Test
    public void ibmJavaFollowsVendor() throws Exception {
        // Script 136 reads the java.vendor property, so it is saved here and restored in finally
        // to keep later tests unaffected.
        String vendor = System.getProperty("java.vendor");
        try {
            System.setProperty("java.vendor", "IBM Corporation");
            assertEquals(true, Scripts.evaluate(136, host));
            System.setProperty("java.vendor", "Other Corporation");
            assertEquals(false, Scripts.evaluate(136, host));
        } finally {
            System.setProperty("java.vendor", vendor);
        }
    }
}
