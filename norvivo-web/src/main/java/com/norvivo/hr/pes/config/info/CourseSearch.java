package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Info object used for searching Courses; a null field is an unset value.
 */
public class CourseSearch extends CoreInfo
{
    /**
     * The only search field; null means no course number was given.
     */
    private String courseNumber;

    public String getCourseNumber()
    {
        return courseNumber;
    }

    public void setCourseNumber(String courseNumber)
    {
        this.courseNumber = courseNumber;
    }
}
