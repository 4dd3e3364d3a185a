/*
 * Properties subclass that takes values from another set for shared keys and lists its keys in
 * sorted order.
 */
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

class WebProperties extends Properties{

	WebProperties() {	
	}
	
	/**
	 * Example: this a=1,b=2 merged with b=9,c=3 gives a=1,b=9. An empty otherProps changes
	 * nothing.
	 */
	public void merge(Properties otherProps) {
        if (otherProps.isEmpty())
            return;

        List<Object> keys = Collections.list(keys());
        List<Object> otherKeys = Collections.list(otherProps.keys());
        keys.retainAll(otherKeys);

        for (Object _key : keys) {
            String key = (String) _key;
            String value = otherProps.getProperty(key);
            setProperty(key, value);
        }
    }

    @Override
    public Enumeration keys() {
        // Sorts a snapshot of the keys in a TreeSet by natural order; keys loaded from files are
        // Strings.
        return Collections.enumeration(new TreeSet<Object>(Collections.list(super.keys())));
    }
	
}
