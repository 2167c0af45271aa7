/*
 * A bean of two nullable fields, the Integer course id and the String course number, each read and
 * written unchanged through its accessors.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * A training course, identified by its id and its course number.
 */
public class CourseInfo extends CoreInfo
{
    private Integer courseId;
    private String courseNumber;

    public Integer getCourseId()
    {
        return courseId;
    }

    public void setCourseId(Integer courseId)
    {
        this.courseId = courseId;
    }

    public String getCourseNumber()
    {
        return courseNumber;
    }

    public void setCourseNumber(String courseNumber)
    {
        this.courseNumber = courseNumber;
    }
}
