// Stand-in for the installer runtime's registry of installed applications: it holds in memory
// the installations that the host registers.
package com.install4j.api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplicationRegistry {
    private static final List<ApplicationInfo> installations = new ArrayList<ApplicationInfo>();

    public static class ApplicationInfo {
        private final String id;
        private final File installationDirectory;
        private final String version;

        public ApplicationInfo(String id, File installationDirectory, String version) {
            this.id = id;
            this.installationDirectory = installationDirectory;
            this.version = version;
        }

        public File getInstallationDirectory() {
            return installationDirectory;
        }

        public String getVersion() {
            return version;
        }
    }

    public static synchronized void register(ApplicationInfo applicationInfo) {
        installations.add(applicationInfo);
    }

    public static synchronized ApplicationInfo[] getApplicationInfoById(String id) {
        List<ApplicationInfo> found = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo applicationInfo : installations) {
            if (applicationInfo.id.equals(id)) {
                found.add(applicationInfo);
            }
        }
        return found.toArray(new ApplicationInfo[0]);
    }
}
