/*
 * Checks that getMostRecentReview chooses by the begin date of each review's event and returns the
 * same instance that was added. A review with no date, placed between the two dated ones, must not
 * stop the latest dated review from being chosen.
 */
package com.norvivo.hs.provider.info;

import static org.junit.Assert.assertSame;

import com.norvivo.core.common.util.StandardCalendar;

import org.junit.Test;

/** The credentialing review the next review is dated from. */
public class HSProvIndvCredReviewListTest {

    @Test
    public void mostRecentReviewIsTheLatestDatedOne() {
        HSProvIndvCredReviewList list = new HSProvIndvCredReviewList();
        HSProvIndvCredReviewInfo older = review(new StandardCalendar(2020, 2, 1));
        HSProvIndvCredReviewInfo undated = review(null);
        HSProvIndvCredReviewInfo latest = review(new StandardCalendar(2022, 2, 1));
        list.add(older);
        list.add(undated);
        list.add(latest);
        assertSame(latest, list.getMostRecentReview());
    }

    /**
     * Builds a review with only its event begin date set; null leaves it undated. getEvent must
     * give a usable event on a new info.
     */
    private static HSProvIndvCredReviewInfo review(StandardCalendar beginDate) {
        HSProvIndvCredReviewInfo info = new HSProvIndvCredReviewInfo();
        info.getEvent().setBeginDate(beginDate);
        return info;
    }
}
