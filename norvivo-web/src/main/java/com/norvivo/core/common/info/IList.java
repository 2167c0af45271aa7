/*
 * Raw List storable in a session that also reports and clears removed objects.
 */
package com.norvivo.core.common.info;

import java.util.List;

public interface IList extends List, ISessionObject {

	public abstract boolean add(Object o);

	public abstract List getRemovedObjects();

	public abstract void clearRemovedObjects();

}
