/*
 * Persists courses through the Course mapped statements, with lookup by id, insert-or-update save,
 * delete by id and searches by course number or by a full search object. The lookup passes a
 * CourseInfo and the searches pass a CourseSearch to the same getCourse statement, so that
 * statement receives both parameter types.
 */
package com.norvivo.hr.pes.config.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.config.info.CourseInfo;
import com.norvivo.hr.pes.config.info.CourseList;
import com.norvivo.hr.pes.config.info.CourseSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * 
 * Ibatis implementation of the {@link ICourseDao} interface which
 * accesses the configuration info database.
 * 
 * @see ICourseDao
 * 
 */
public class CourseSqlMapDao extends CoreSqlMapDao implements ICourseDao {
	
	public CourseSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}
	
	public CourseInfo getCourse (Integer courseId) throws DaoException {
		CourseInfo course = new CourseInfo();
		course.setCourseId(courseId);
		return (CourseInfo) queryForObject("Course.getCourse", course);
	}
	
	public CourseInfo saveCourse (CourseInfo course) throws DaoException {
		Integer courseId = course.getCourseId();
		// A null or unknown id leads to an insert and its returned key; a known id leads to an
		// update. The saved row is then re-read and returned.
		if (courseId == null || getCourse(courseId) == null) {
			courseId = (Integer) insert("Course.insertCourse", course);
		} else {
			update("Course.updateCourse", course);
		}
		return (getCourse(courseId));
	}
	
	public void deleteCourse (Integer courseId)  throws DaoException {
		CourseInfo course = new CourseInfo();
		course.setCourseId(courseId);
		delete("Course.deleteCourse", course);
	}
	
	public CourseList getCourseList (String courseNumber) throws DaoException {
		CourseSearch search = new CourseSearch();
		search.setCourseNumber(courseNumber);
		// Only the course number is set on the search.
		return searchCourseList(search);
	}
	
	public CourseList searchCourseList(CourseSearch search) throws DaoException {
		CourseList courseList = new CourseList();
		courseList.addAll(queryForList("Course.getCourse", search));
		return courseList;
	}
}
