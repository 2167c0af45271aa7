/*
 * Declares lookup, save and delete by course id and a listing by course number, implemented by
 * CourseSqlMapDao.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.config.info.CourseInfo;
import com.norvivo.hr.pes.config.info.CourseList;
import com.ibatis.dao.client.DaoException;

/**
 * Data access interface for course
 * 
 */
public interface ICourseDao extends ICoreDao {

	public CourseInfo getCourse(Integer courseId) throws DaoException;
	
	public CourseInfo saveCourse(CourseInfo courseInfo) throws DaoException;
	
	public void deleteCourse(Integer courseId) throws DaoException;
	
	/**
	 * The string is used as the course number filter.
	 */
	public CourseList getCourseList(String courseNbr) throws DaoException;
}
