/*
 * Contract for building a list of L items from a list of T items, both IListable, with a settable
 * id key.
 */
package com.norvivo.core.common.info;

import java.util.List;

public interface ICommonList<T extends IListable, L extends IListable> {
    public final static int DEFAULT_ID_KEY = -1;
    public final static String ID_KEY_LITERAL = "ID_KEY";

    public List<L> getList();

    public void initialize(String ID_KEY_Prop_File_Name);

    public void setIdKey(int idKey);

    public List<L> buildList(List<T> infoList);

}
