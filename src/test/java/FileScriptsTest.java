/*
 * Runs the scripts that check, create and clean up a backup folder, restore settings from it,
 * merge language property files and swap vendor-specific files, all against real files under a
 * temporary folder. setUp gives each test an empty app folder as the installation directory,
 * passed as a path string, and names a backup folder that does not exist yet. Each test writes the
 * files it needs with write, runs scripts through Scripts.evaluate and then inspects the disk, the
 * results and host variables. The dialog test needs a display and is skipped in headless runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.install4j.runtime.installer.helper.ScriptHost;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileScriptsTest {
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private final ScriptHost host = new ScriptHost();
    private File installationDirectory;
    private File backupDir;

    @Before
    public void setUp() throws Exception {
        installationDirectory = temporaryFolder.newFolder("app");
        // Deliberately not created, so tests can show the scripts handling a missing backup
        // folder.
        backupDir = new File(temporaryFolder.getRoot(), "backup");
        host.setVariable("sys.installationDir", installationDirectory.getPath());
    }

    /**
     * Parent folders are made first so nested names such as "sub/x.txt" can be written directly;
     * ISO-8859-1 matches what Properties.load reads from a byte stream, so read sees the same
     * text.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
        return file;
    }

    /**
     * Closes the stream in finally so a load failure does not leave the file open inside the
     * temporary folder.
     */
    private static Properties read(File file) throws Exception {
        Properties properties = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }

    /**
     * Sets backupDir and runs script 109, unboxing its Boolean result.
     */
    private boolean validateBackupDir(File dir) throws Exception {
        host.setVariable("backupDir", dir);
        return (Boolean) Scripts.evaluate(109, host);
    }

    @Test
    public void backupDirValidation() throws Exception {
        // With no backupDir the check fails; a missing folder, an empty one and a sibling are
        // accepted. "app2" starts with the same characters as "app" yet counts as outside, while
        // the installation folder itself, a folder inside it and a plain file are rejected.
        assertFalse("unset", (Boolean) Scripts.evaluate(109, host));
        assertTrue("missing", validateBackupDir(backupDir));
        assertTrue("empty", validateBackupDir(temporaryFolder.newFolder("empty")));
        assertTrue("sibling", validateBackupDir(new File(temporaryFolder.getRoot(), "app2")));
        assertFalse("installation directory", validateBackupDir(installationDirectory));
        assertFalse("inside", validateBackupDir(new File(installationDirectory, "sub")));
        assertFalse("file", validateBackupDir(temporaryFolder.newFile("file")));
    }

    @Test
    public void closedNonEmptyBackupDirDialogFailsValidation() throws Exception {
        // Assume skips the test instead of failing it when no display exists.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // A non-empty backup folder makes script 109 show a dialog; every 100 ms the Swing timer
        // sends WINDOW_CLOSING to any showing JDialog, and the test expects that closing to count
        // as a refusal that leaves cleanupBackupDir unset.
        write(new File(backupDir, "entry"), "entry");
        Timer closer = new Timer(100, event -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                }
            }
        });
        closer.start();
        try {
            assertFalse(validateBackupDir(backupDir));
        } finally {
            // Stopped in finally so the timer cannot go on closing windows after the test.
            closer.stop();
        }
        assertNull(host.getVariable("cleanupBackupDir"));
    }

    @Test
    public void backupActions() throws Exception {
        // Script 115 creates all missing levels of a/b, and returns false when the parent is a
        // regular file, where no folder can be made.
        File nested = new File(backupDir, "a/b");
        host.setVariable("backupDir", nested);
        assertEquals(true, Scripts.evaluate(115, host));
        assertTrue(nested.isDirectory());
        host.setVariable("backupDir", new File(temporaryFolder.newFile("file"), "sub"));
        assertEquals(false, Scripts.evaluate(115, host));

        // Script 116 is false until cleanupBackupDir is set.
        assertEquals(false, Scripts.evaluate(116, host));
        host.setVariable("cleanupBackupDir", true);
        assertEquals(true, Scripts.evaluate(116, host));

        // The file goes in as the third evaluate argument after a null; script 117 rejects x.lck
        // and accepts x.cfg.
        assertEquals(false, Scripts.evaluate(117, host, null, new File("x.lck")));
        assertEquals(true, Scripts.evaluate(117, host, null, new File("x.cfg")));
    }

    @Test
    public void restoreSettings() throws Exception {
        // Script 119 copies a.cfg, sub/x.txt and libs/ext/y.jar but not b.txt, jre or libs/other;
        // http/img/logo.gif reaches webapp/filetransfer/img only once restoreWebResources is set.
        for (String name : new String[] {"a.cfg", "b.txt", "sub/x.txt", "jre/java", "libs/ext/y.jar", "libs/other/z.jar", "http/img/logo.gif"}) {
            write(new File(backupDir, name), name);
        }
        File logo = new File(installationDirectory, "webapp/filetransfer/img/logo.gif");
        logo.getParentFile().mkdirs();
        host.setVariable("backupDir", backupDir);
        assertEquals(true, Scripts.evaluate(119, host));
        for (String name : new String[] {"a.cfg", "sub/x.txt", "libs/ext/y.jar"}) {
            assertTrue(name, new File(installationDirectory, name).isFile());
        }
        for (String name : new String[] {"b.txt", "jre", "libs/other", "webapp/filetransfer/img/logo.gif"}) {
            assertFalse(name, new File(installationDirectory, name).exists());
        }
        host.setVariable("restoreWebResources", true);
        assertEquals(true, Scripts.evaluate(119, host));
        assertTrue(logo.isFile());
        // A successful restore leaves script 124 true.
        assertEquals(true, Scripts.evaluate(124, host));

        // A missing backup folder makes script 119 return false and record
        // mode.upgrade.restorationError, which then turns script 124 false.
        host.setVariable("backupDir", new File(temporaryFolder.getRoot(), "missing"));
        assertEquals(false, Scripts.evaluate(119, host));
        assertNotNull(host.getVariable("mode.upgrade.restorationError"));
        assertEquals(false, Scripts.evaluate(124, host));
    }

    @Test
    public void mergeI18nResources() throws Exception {
        // From previous version 8.5, the backup's webapp copy of messages.properties is merged
        // into the new one; from 8.4, the backup's http default.properties is merged into
        // default_en.properties. In both, the old value wins for a shared key (a), new keys stay
        // (b) and keys only in the backup (gone) are dropped.
        String i18n = "WEB-INF/classes/i18n/";
        File current = new File(installationDirectory, "webapp/filetransfer/" + i18n);
        host.setVariable("backupDir", backupDir);

        write(new File(backupDir, "webapp/filetransfer/" + i18n + "messages.properties"), "a=old\ngone=1\n");
        File messages = write(new File(current, "messages.properties"), "a=new\nb=2\n");
        host.setVariable("sys.previousInstallationVersion", "8.5");
        assertEquals(true, Scripts.evaluate(120, host));
        Properties merged = read(messages);
        assertEquals("old", merged.getProperty("a"));
        assertEquals("2", merged.getProperty("b"));
        assertFalse(merged.containsKey("gone"));

        write(new File(backupDir, "http/" + i18n + "default.properties"), "a=older\ngone=1\n");
        File english = write(new File(current, "default_en.properties"), "a=new\nb=2\n");
        host.setVariable("sys.previousInstallationVersion", "8.4");
        assertEquals(true, Scripts.evaluate(120, host));
        merged = read(english);
        assertEquals("older", merged.getProperty("a"));
        assertEquals("2", merged.getProperty("b"));
        assertFalse(merged.containsKey("gone"));

        // A version of just "8" makes script 120 fail and record a restoration error.
        host.setVariable("sys.previousInstallationVersion", "8");
        assertEquals(false, Scripts.evaluate(120, host));
        assertNotNull(host.getVariable("mode.upgrade.restorationError"));
    }

    /**
     * With no file present the script returns false; with name and name_ibm present, the IBM copy
     * takes the plain name, the former plain file is kept as name_sun, and name_ibm is gone, as
     * the "sun" and "ibm" contents show.
     */
    private void checkIbmSwap(int script, File folder, String name, String extension) throws Exception {
        assertEquals("without " + name + extension, false, Scripts.evaluate(script, host));
        write(new File(folder, name + extension), "sun");
        write(new File(folder, name + "_ibm" + extension), "ibm");
        assertEquals(true, Scripts.evaluate(script, host));
        assertEquals("ibm", new String(Files.readAllBytes(new File(folder, name + extension).toPath()), "ISO-8859-1"));
        assertEquals("sun", new String(Files.readAllBytes(new File(folder, name + "_sun" + extension).toPath()), "ISO-8859-1"));
        assertFalse(new File(folder, name + "_ibm" + extension).exists());
    }

    @Test
    public void ibmJavaFiles() throws Exception {
        // Script 137 swaps ssl.cfg in the installation folder and script 138 swaps
        // Owasp.CsrfGuard.properties under webapp/filetransfer/META-INF.
        checkIbmSwap(137, installationDirectory, "ssl", ".cfg");
        checkIbmSwap(138, new File(installationDirectory, "webapp/filetransfer/META-INF"), "Owasp.CsrfGuard", ".properties");
    }
}
