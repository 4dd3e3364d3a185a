/*
 * Restores user data from the backup directory into the installation directory after an upgrade. A
 * local Copier copies single files and whole directory trees. A CopyFilter chooses which top-level
 * backup entries are restored, skipping program directories and keeping only .cfg, .dat, .lic and
 * .vmoptions files. The actions, ext and jdbc folders of libs are then copied into the new libs,
 * and one logo image is copied when restoreWebResources is set. Any exception is stored with its
 * stack trace in mode.upgrade.restorationError, shown to the user, and makes the result false.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class I4jScript_Internal_119 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        try {
            File installationDirectory = context.getInstallationDirectory();
            File backupDir = new File(context.getVariable("backupDir").toString());

            // Declared inside eval so it exists only here; copy picks file or directory handling,
            // and copyDir calls back into copy for each child, which gives the recursion.
            class Copier {
                public void copy(File _source, File _destination) throws IOException {
                    if (_source.isDirectory()) {
                        copyDir(_source, _destination);
                    } else {
                        copyFile(_source, _destination);
                    }
                }

                /**
                 * Writes to a file with the source's name inside _destination, so _destination
                 * must be an existing directory. A missing source is skipped silently, and an
                 * existing target is overwritten.
                 */
                public void copyFile(File _source, File _destination) throws IOException {
                    if (!_source.exists()) {
                        return;
                    }
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        inputStream = new FileInputStream(_source);
                        outputStream = new FileOutputStream(new File(_destination, _source.getName()));

                        // 1 KB buffer; read returns -1 at end of stream, and only the i bytes
                        // actually read are written.
                        byte[] buffer = new byte[1024];
                        int i;
                        // Transfer bytes from in to out
                        while ((i = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, i);
                        }
                    } catch (Exception _e) {
                        // IOExceptions are rethrown as they are, and anything else is wrapped so
                        // the method keeps its IOException signature.
                        if (_e instanceof IOException) {
                            throw (IOException) _e;
                        }
                        IOException e = new IOException();
                        e.initCause(_e);
                        throw e;
                    } finally {
                        // Both streams are closed even after a failure, and close errors are
                        // swallowed so they cannot replace the original exception.
                        close(inputStream);
                        close(outputStream);
                    }
                }

                /**
                 * The target folder is created before the source is checked, so copying
                 * backup/libs/ext into install/libs first makes install/libs/ext even when
                 * backup/libs/ext is absent.
                 */
                public void copyDir(File _source, File _destination) throws IOException {
                    File directory = new File(_destination, _source.getName());
                    // mkdirs also creates missing parents; if both exists and mkdirs fail, the
                    // throw aborts the whole restore through the outer catch.
                    if (!(directory.exists() || directory.mkdirs())) {
                        throw new IOException("Error creating [" + directory + "] directory.");
                    }
                    if (_source.exists() == false || _source.isDirectory() == false) {
                        return;
                    }
                    // Each child, file or directory, goes through copy into the new folder, which
                    // recurses into subdirectories.
                    for (File file : _source.listFiles()) {
                        // recursive call
                        copy(file, directory);
                    }
                }

                /**
                 * Accepts null because a stream stays null when its constructor failed before
                 * assignment.
                 */
                private void close(InputStream _inputStream) {
                    if (_inputStream == null) {
                        return;
                    }
                    try {
                        _inputStream.close();
                    } catch (Exception _e) {
                        // Ignore
                    }
                }

                private void close(OutputStream _outputStream) {
                    if (_outputStream == null) {
                        return;
                    }
                    try {
                        _outputStream.close();
                    } catch (Exception _e) {
                        // Ignore
                    }
                }
            }

            Copier copier = new Copier();
            // Restore configuration
            {
                // The filter applies only to the top level of backupDir; once a directory is
                // accepted, copyDir copies its whole contents without further filtering.
                class CopyFilter implements FileFilter {
                    @Override
                    public boolean accept(File _pathname) {
                        String name = _pathname.getName();
                        if (_pathname.isDirectory()) {
                            // libs is excluded here because its chosen subfolders are restored one
                            // by one below.
                            if (".install4j".equals(name) || "jre".equals(name) || "doc".equals(name) || "http".equals(name) || "webapp".equals(name)
                                    || "libs".equals(name) || "var".equals(name)) {
                                // Program directories are not restored
                                return false;
                            }
                            return true;
                        } else {
                            // For example, server.cfg or app.vmoptions at the top level is
                            // restored, while app.jar or readme.txt is not.
                            if (!(name.endsWith(".cfg") || name.endsWith(".dat") || name.endsWith(".lic") || name.endsWith(".vmoptions"))) {
                                // Only configuration, data, license and VM option files are restored
                                return false;
                            }
                            return true;
                        }
                    }
                }
                // listFiles returns null when backupDir is missing or not a directory; the loop
                // then throws NullPointerException, which the catch reports.
                File[] files = backupDir.listFiles(new CopyFilter());
                for (File file : files) {
                    // Each accepted entry keeps its name and is placed directly under the
                    // installation directory.
                    copier.copy(file, installationDirectory);
                }
                // Restore libraries
                File libs = new File(backupDir, "libs");
                File libsDir = new File(installationDirectory, "libs");
                // Each of these calls creates its folder under libs in the installation even when
                // the backup lacks it.
                copier.copyDir(new File(libs, "actions"), libsDir);
                copier.copyDir(new File(libs, "ext"), libsDir);
                copier.copyDir(new File(libs, "jdbc"), libsDir);
                if (context.getBooleanVariable("restoreWebResources")) {
                    // copyFile skips a missing logo, but the img target folder must already exist,
                    // or FileOutputStream throws.
                    copier.copyFile(new File(backupDir, "http/img/logo.gif"), new File(installationDirectory, "webapp/filetransfer/img"));
                }
            }
            return true;
        } catch (Exception e) {
            // The stack trace is captured as text, stored in mode.upgrade.restorationError and
            // shown in the error dialog.
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            context.setVariable("mode.upgrade.restorationError", stringWriter.toString());
            Util.showErrorMessage(stringWriter.toString());
            return false;
        }
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
