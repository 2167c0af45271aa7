package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * List of MapFeatureInfo items whose typed add rejects nulls so findByMapFeatureId can dereference
 * each element.
 */
public class MapFeatureList
extends CoreList {
	private static final long serialVersionUID = 201107011127L;

	public MapFeatureList() {
		super();
	}

	public MapFeatureList(Collection<MapFeatureInfo> p_collMapFeatures) {
		super(p_collMapFeatures);
	}

	/**
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(MapFeatureInfo p_oMapFeatureInfo)
	throws NullPointerException {
		// Keeping nulls out protects the getMapFeatureId() call in the lookup below.
		if (p_oMapFeatureInfo == null) {
			throw new NullPointerException("The specified map feature is null.");
		}

		return super.add(p_oMapFeatureInfo);
	}

	public MapFeatureInfo findByMapFeatureId(Integer p_oMapFeatureId) {
		// If the specified map feature identifier is null, bail out of here.
		if (p_oMapFeatureId == null) {
			return null;
		}

		// Iterate on all of the map features.
		Collection<MapFeatureInfo> collMapFeatures = (Collection) this;
		// Linear scan returning the first match, so duplicate feature ids shadow later entries.
		for (MapFeatureInfo oNextMapFeatureInfo : collMapFeatures) {
			// If the next map feature identifier matches the specified map
			// feature identifier, return it.
			if (oNextMapFeatureInfo.getMapFeatureId().equals(p_oMapFeatureId)) {
				return oNextMapFeatureInfo;
			}
		}

		// We have iterated on all of the map features and have not found the one
		// with the specified map feature identifier, so return null.
		return null;
	}
}
