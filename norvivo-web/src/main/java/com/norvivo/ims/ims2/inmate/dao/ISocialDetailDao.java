/*
 * Declares loading one social detail by sysid, searching by criteria, and saving, each declaring
 * DaoException.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailList;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailSearch;
import com.ibatis.dao.client.DaoException;

public interface ISocialDetailDao {

    SocialDetailInfo getSocialDetail(Integer sysid) throws DaoException;

    SocialDetailList searchSocialDetail(SocialDetailSearch search) throws DaoException;

    SocialDetailInfo saveSocialDetail(SocialDetailInfo info) throws DaoException;
}
