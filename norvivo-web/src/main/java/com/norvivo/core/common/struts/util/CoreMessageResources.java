package com.norvivo.core.common.struts.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.PropertyMessageResources;
import org.apache.struts.util.PropertyMessageResourcesFactory;

/**
 * The message resources of a Struts module read from several property bundles, e.g. the
 * parameter "properties.CoreMessages, properties.ImsMessages": a key is looked up in each
 * bundle in the order given and the first one holding it wins.
 */
public class CoreMessageResources extends MessageResources {
    private List m_bundles = new ArrayList();

    /**
     * @param fileNames the bundle names, as for a Struts message-resources parameter.
     */
    public CoreMessageResources(List fileNames) {
        // The list's string form, e.g. "[properties.CoreMessages, properties.ImsMessages]", only
        // names this resources object. The bundles are built below.
        super(new PropertyMessageResourcesFactory(), fileNames.toString());
        for (Iterator it = fileNames.iterator(); it.hasNext();) {
            PropertyMessageResources bundle = new PropertyMessageResources(getFactory(), (String) it.next());
            // missing keys are looked up in the next bundle
            bundle.setReturnNull(true);
            m_bundles.add(bundle);
        }
    }

    public String getMessage(Locale locale, String key) {
        for (Iterator it = m_bundles.iterator(); it.hasNext();) {
            String message = ((MessageResources) it.next()).getMessage(locale, key);
            // The first non-null message wins, so an earlier bundle overrides later ones for the
            // same key.
            if (message != null) {
                return message;
            }
        }
        // This object's own returnNull decides what a key missing from every bundle gives, not the
        // bundles' setting.
        if (returnNull) {
            return null;
        }
        return "???" + messageKey(locale, key) + "???";
    }
}
