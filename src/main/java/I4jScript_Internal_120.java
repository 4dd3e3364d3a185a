/*
 * Restores translated web resource strings after an upgrade. It picks the backup i18n folder by
 * comparing the previous installation's version with 8.5. It then merges each .properties file
 * from the backup into the file of the same name under the new installation, keeping the new
 * file's keys but taking the old values for keys both files share. The local Version class serves
 * only that comparison, while PropertiesMerger loads both files as WebProperties, merges them and
 * rewrites the new file. Any exception becomes a stack trace stored in
 * mode.upgrade.restorationError and shown to the user, and the script then returns false.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class I4jScript_Internal_120 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    /**
     * Returns true when merging completes; every failure, including a missing or malformed
     * previous version, ends in the catch block and returns false.
     */
    private boolean eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.actions.InstallAction action) throws Exception {

try{
	      	  // Read once and used both for the version test and for the header comment written
	      	  // into every merged file.
	      	  String prevVersionStr = (String) ctx.getVariable("sys.previousInstallationVersion");
	      	// Major/minor pair used only for the 8.5 cut-off test below; equals and hashCode
	      	// follow the same two fields.
	      	class Version implements Comparable { 
	      		          	    public final int major; 
	      		          	    public final int minor; 
	      		          	 
	      		          	    public Version(String s) { 
	      		          	        // The dot is escaped because split takes a regex. "8.4.2"
	      		          	        // yields 8 and 4 and the rest is ignored; a string without a
	      		          	        // dot throws, and the outer catch reports it.
	      		          	        String[] fields = s.split("\\."); 
	      		          	        major = Integer.parseInt(fields[0]); 
	      		          	        minor = Integer.parseInt(fields[1]); 
	      		          	    } 
	      		          	    
	      		          	    public Version(int major, int minor) { 
	      		                 this.major = major;  
	      		                 this.minor = minor; 
	      		             }  
	      		          	 
	      		              /**
	      		               * Raw Comparable bridge that casts and delegates to the typed
	      		               * overload, so comparing with a non-Version throws
	      		               * ClassCastException.
	      		               */
	      		              public int compareTo(Object obj) {  
	      		                  return compareTo((Version)obj);  
	      		              }  
	      		              
	      		              /**
	      		               * Major decides first and minor breaks ties. Example: 8.4 against
	      		               * 8.5 has equal majors and 4 < 5, giving -1.
	      		               */
	      		              public int compareTo(Version vers) { 
	      		          	        if (major < vers.major)  
	      		          	            return -1; 
	      		          	        if (major > vers.major)  
	      		          	            return 1; 
	      		          	        if (minor < vers.minor)  
	      		          	            return -1; 
	      		          	        // Reached only with equal majors; equal minors give 0,
	      		          	        // otherwise this minor is larger and 1 is returned.
	      		          	        if (minor == vers.minor)  
	      		          	            return 0; 
	      		          	        return 1; 
	      		          	    }  
	      		              
	      		              public boolean equals(Object o) { 
	      		                  if (this == o) return true; 
	      		                  if (o == null || getClass() != o.getClass()) return false; 
	      		           
	      		                  Version version = (Version) o; 
	      		           
	      		                  if (major != version.major) return false; 
	      		                  if (minor != version.minor) return false; 
	      		           
	      		                  return true; 
	      		              } 
	      		              
	      		              /**
	      		               * Combines both fields as 31 * major + minor, e.g. 8.5 gives 253,
	      		               * consistent with equals.
	      		               */
	      		              @Override public int hashCode() { 
	      		                  int result = major; 
	      		                  result = 31 * result + minor; 
	      		                  return result; 
	      		              } 
	      		          }; 
	      		          // versions before 8.5 kept the web resources under "http"
	      		          boolean copyLanguageResources = new Version(prevVersionStr).compareTo(new Version(8,5)) < 0; 
	      		          // Example: previous version "8.4" compares below 8.5, so the backup is
	      		          // read from http; "9.0" compares above, so it is read from
	      		          // webapp/filetransfer, the same layout as the new install.
	      		          final String backupRoot = copyLanguageResources ? "http" : "webapp/filetransfer"; 
	      		          // Both directories end in WEB-INF/classes/i18n; only the backup root
	      		          // varies with the previous version.
	      		          final java.io.File backupI18nDir = new java.io.File(ctx.getVariable("backupDir").toString(), backupRoot + "/WEB-INF/classes/i18n"); 
	      		          final java.io.File currentI18nDir = new java.io.File(ctx.getInstallationDirectory(), "webapp/filetransfer/WEB-INF/classes/i18n"); 
	      		          // Becomes the header line that Properties.store writes at the top of
	      		          // each merged file.
	      		          final String comment = "Merged with previous version: " + prevVersionStr; 
	      		          
	      		          
	      		        // Holds a file filter and a header comment. mergeDir walks a directory and
	      		        // mergeFile merges one pair, while the private helpers load, store and
	      		        // close streams and turn exceptions into IOException.
	      		        class PropertiesMerger{  
	      		        	  
	      		        	private final FileFilter filter; 
	      		            private final String comment; 
	      		 
	      		            /**
	      		             * The default filter accepts only names ending in ".properties"; the
	      		             * match is case-sensitive, so ".PROPERTIES" files are skipped.
	      		             */
	      		            public PropertiesMerger(String comment) { 
	      		                this(new FileFilter() { 
	      		                    @Override 
	      		                    public boolean accept(File file) { 
	      		                        return file.getName().endsWith(".properties"); 
	      		                    } 
	      		                }, comment); 
	      		            } 
	      		 
	      		            public PropertiesMerger(FileFilter filter, String comment) { 
	      		                this.filter = filter; 
	      		                this.comment = comment; 
	      		            } 
	      		 
	      		            /**
	      		             * The new file is both source and target: its current contents form
	      		             * the base and are overwritten in place.
	      		             */
	      		            public void mergeFile(File oldFile, File newFile, boolean createNewFile) throws IOException { 
	      		                if (!oldFile.exists() || !newFile.exists() && !createNewFile) { 
	      		                    // skip merging if the old file is missing, or the new one is missing and may not be created 
	      		                    return; 
	      		                } 
	      		                // Creates an empty file so the load below succeeds; a false return
	      		                // from createNewFile is reported as an IOException.
	      		                if (!newFile.exists() && createNewFile) { 
	      		                    if (!newFile.createNewFile()) { 
	      		                        throw new IOException("Error creating file: " + newFile); 
	      		                    } 
	      		                } 
	      		 
	      		                // Order matters: newProps is the base, so keys found only in the
	      		                // new file keep their new values, and merge then copies old values
	      		                // over shared keys. Example: new a=1,b=2 and old b=9,c=3 give
	      		                // a=1,b=9; c is not added.
	      		                final WebProperties newProps = loadProperties(newFile); 
	      		                newProps.merge(loadProperties(oldFile)); 
	      		 
	      		                // Replaces newFile's contents with the merged set under the
	      		                // comment header.
	      		                storeProperties(newProps, newFile, comment); 
	      		            } 
	      		 
	      		            /**
	      		             * Does nothing unless both paths are existing directories, so a
	      		             * missing backup folder is not an error.
	      		             */
	      		            public void mergeDir(File oldDir, File newDir) throws IOException { 
	      		                if (!oldDir.isDirectory() || !newDir.isDirectory()) 
	      		                    return; 
	      		 
	      		                // Only old-directory files accepted by the filter are visited.
	      		                // Each is paired by name with a file in newDir, and createNewFile
	      		                // is false, so files present only in the backup are not carried
	      		                // over.
	      		                for (File oldFile : oldDir.listFiles(filter)) { 
	      		                    mergeFile(oldFile, new File(newDir, oldFile.getName()), false); 
	      		                } 
	      		            } 
	      		 
	      		            /**
	      		             * The stream is closed in finally whether load succeeds or fails; any
	      		             * exception, including a runtime one, is rethrown as IOException.
	      		             */
	      		            private WebProperties loadProperties(File file) throws IOException { 
	      		                InputStream in = null; 
	      		                try { 
	      		                    in = new FileInputStream(file); 
	      		                    final WebProperties props = new WebProperties(); 
	      		                    props.load(in); 
	      		                    return props; 
	      		                } catch (Exception e) { 
	      		                    throw ioException(e); 
	      		                } finally { 
	      		                    close(in); 
	      		                } 
	      		            } 
	      		 
	      		            /**
	      		             * Opening a FileOutputStream truncates the file before store writes to
	      		             * it.
	      		             */
	      		            private void storeProperties(Properties props, File file, String comment) throws IOException { 
	      		                OutputStream out = null; 
	      		                try { 
	      		                    out = new FileOutputStream(file); 
	      		                    props.store(out, comment); 
	      		                } catch (Exception e) { 
	      		                    throw ioException(e); 
	      		                } finally { 
	      		                    close(out); 
	      		                } 
	      		            } 
	      		 
	      		            /**
	      		             * Passes an IOException through unchanged and wraps anything else as
	      		             * the cause of a message-less IOException, so callers need only handle
	      		             * IOException.
	      		             */
	      		            private IOException ioException(Exception e) { 
	      		                if (e instanceof IOException) 
	      		                    return (IOException) e; 
	      		 
	      		                IOException ioe = new IOException(); 
	      		                ioe.initCause(e); 
	      		                return ioe; 
	      		            } 
	      		 
	      		            /**
	      		             * Null-safe, and it swallows close failures so they cannot replace an
	      		             * exception already thrown from the try block.
	      		             */
	      		            private void close(InputStream in) { 
	      		                if (in == null) return; 
	      		                try { 
	      		                    in.close(); 
	      		                } catch (Exception e) { 
	      		                } 
	      		            } 
	      		 
	      		            private void close(OutputStream out) { 
	      		                if (out == null) return; 
	      		                try { 
	      		                    out.close(); 
	      		                } catch (Exception e) { 
	      		                } 
	      		            } 
	      		        }
	      		        
	      		        // The directory merge runs first and covers every .properties file whose
	      		        // name exists on both sides.
	      		        final PropertiesMerger merger = new PropertiesMerger(comment);  
	      		        merger.mergeDir(backupI18nDir, currentI18nDir); 
	      		         // Only for pre-8.5 backups: the old default.properties is also merged
	      		         // into default_en.properties, which is created if absent.
	      		         if (copyLanguageResources) { 
	      		             merger.mergeFile(new File(backupI18nDir, "default.properties"), new File(currentI18nDir, "default_en.properties"), true); 
	      		         } 
	      	    	
	      	    	return true;
	       } catch (Exception e) {
	           // The full stack trace text is stored for later condition scripts and also shown in
	           // an error dialog.
	           java.io.StringWriter writer = new java.io.StringWriter();
	           e.printStackTrace(new java.io.PrintWriter(writer));
	           ctx.setVariable("mode.upgrade.restorationError", writer.toString());
	           com.install4j.api.Util.showErrorMessage(writer.toString());
	           return false;
	       }

    }

    /**
     * The runtime passes the context as args[0] and the action as args[1]; PrimitiveWrapper boxes
     * the boolean result.
     */
    @Override
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.actions.InstallAction) args[1]));
    }


}
