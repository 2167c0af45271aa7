/*
 * Feeds a Jasper report a single row whose fields are header text and a PNG bar chart of
 * not-cancelled event days for each of twelve consecutive months, starting at the given year and
 * month. The constructor builds the date range descriptions and a MetricsSVC for the first month.
 * createDataset walks month indexes 0 to 11 through getMetricsSVC, which moves the shared
 * startDate forward and rebuilds the service each time the index changes, while summing
 * totalEventDaysInYear. createChart reads that total for its subtitle, so the dataset must be
 * built before the chart, and getChart does this by building it as the argument.
 */
package com.norvivo.ims.event.report;

import com.norvivo.core.common.jasper.CoreDS;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.report.MetricsSVC;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.lang.StringUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.CategoryTextAnnotation;
import org.jfree.chart.axis.CategoryAnchor;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 *
 *         Print Completion Targets per Facility
 *
 *         Print Standard Header Information
 */
public class EventCompletionTargetDS extends CoreDS {
    private UserProfileInfo user;
    private Integer facilityId;
    private String facilityName;
    private String reportFromDateDesc;
    private String reportToDateDesc;
    /**
     * Mutable: getMetricsSVC advances it one month at a time, so after the chart is built it holds
     * the last charted month rather than the report start.
     */
    private StandardCalendar startDate;
    private StandardCalendar endDate;
    private String[] categoryDescArray;
    /**
     * Running sum filled by createDataset and never reset there, so it reflects the twelve months
     * only when the dataset is built once per instance.
     */
    private double totalEventDaysInYear;
    private double targetEventDaysPerYear;

    /**
     * Index (0 to 11) of the month the current metricsSVC covers; it starts at 0 because the
     * constructor already loaded the first month.
     */
    private int intLastMonth;
    private MetricsSVC metricsSVC;
    /**
     * Counts calls to next() that returned true, which caps this data source at one row.
     */
    private int passes;

/*****************************************************************************
 *                           Constructors
 ****************************************************************************/

    private void initFields() {
        totalEventDaysInYear= 0;
        // Annual target of 208 days; the monthly target used for bar colours, the marker and the
        // annotation is this divided by 12, about 17.33 days.
        targetEventDaysPerYear = 208;
        intLastMonth = 0;
        passes = 0;
    }

    public EventCompletionTargetDS(UserProfileInfo user, Integer facilityId, String facilityName, String year
            , String month, String[] categoryDescArray) throws ApplicationException {
        this.initFields();
        this.user = user;
        this.facilityId = facilityId;
        this.facilityName = facilityName;
        this.categoryDescArray = categoryDescArray;




        // Month arrives one-based and is converted to the zero-based Calendar month, so month "7"
        // becomes Calendar month 6 (July).
        StandardCalendar reportDate = new StandardCalendar(Integer.parseInt(year), Integer.parseInt(month)-1, 1);
        this.reportFromDateDesc = reportDate.getDateTimeAsString("MM/dd/yyyy");
        // Adding 11 months and taking that month's last day gives the end of the twelve-month
        // span: a start in month 7 ends on the last day of month 6 of the next year.
        reportDate.add(Calendar.MONTH, 11);
        this.reportToDateDesc = reportDate.getDateAsOfLastDayOfMonth().getDateTimeAsString("MM/dd/yyyy");
        //Jump to first day of month
        this.startDate = new StandardCalendar(Integer.parseInt(year),Integer.parseInt(month)-1,1);
        this.endDate = startDate.getDateAsOfLastDayOfMonth();
        //bootstrap the SVC
        this.metricsSVC = new MetricsSVC();
        this.metricsSVC.init(user, facilityId, null, Arrays.asList(categoryDescArray), null, startDate, endDate);

    }

    /**
     * Returns the service for month index which, rebuilding it only when the index differs from
     * the last one seen. It advances exactly one month per change whatever the gap, so callers
     * must request indexes in order 0, 1, 2 ... with no skips; repeated calls with the same index,
     * as createDataset makes, reuse the same instance.
     */
    private MetricsSVC getMetricsSVC(int which) {
        if (which != this.intLastMonth) {
           //Advance to the next month
            this.intLastMonth = which;
            // startDate is shifted in place and endDate recomputed from it, so each new service
            // covers one whole calendar month.
            this.startDate.add(Calendar.MONTH, 1);
            this.endDate = startDate.getDateAsOfLastDayOfMonth();
            //bootstrap the SVC
            this.metricsSVC = new MetricsSVC();
            this.metricsSVC.init(user, facilityId, null, Arrays.asList(categoryDescArray), null, startDate, endDate);
        }
        return this.metricsSVC;
    }

/*****************************************************************************
 *                           Public Methods
 ****************************************************************************/


	public boolean next() {
        // Returns true on the first call only, so the report sees exactly one row; every later
        // call returns false.
        boolean hasNext = false;
        if (passes == 0) {
           hasNext = true;
           if (hasNext) {
               passes++;
           }
        }
        return hasNext;
	}

    /**
     * Maps report field names to values; names not listed here yield an empty string, and any
     * failure, including chart building, is rethrown as JRException.
     */
    public Object getFieldValue(JRField field) throws JRException {
        try {
            if (field.getName().equals("reportTitle")) {
                return "Program Completion Days";
            } else if (field.getName().equals("reportFromDate")) {
                return this.reportFromDateDesc;
            } else if (field.getName().equals("reportToDate")) {
                return this.reportToDateDesc;
            } else if (field.getName().equals("reportFacility")) {
                return this.facilityName;
            } else if (field.getName().equals("completionTargetChart")) {
                // Each request of this field runs getChart again, which continues from the month
                // state and running total left by the previous build.
                return new ByteArrayInputStream(this.getChart());
            }
        } catch (Exception e) {
            throw new JRException(e);
        }
        return "";
    }

    /**
     * Renders the chart as a 600 by 600 pixel PNG and returns its bytes; any failure is wrapped in
     * ApplicationException.
     */
    public byte[] getChart() throws ApplicationException {
        try {
            // createDataset runs first as the argument, which fills totalEventDaysInYear before
            // createChart reads it.
            JFreeChart chart = createChart(createDataset());
            ByteArrayOutputStream baou  = new ByteArrayOutputStream();
            ChartUtilities.writeChartAsPNG(baou, chart, 600, 600);
            return baou.toByteArray();
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

/*****************************************************************************
 *                           Private Methods
 ****************************************************************************/
    
    private CategoryDataset createDataset() throws ApplicationException {
        // row keys...
        String series1 = "Series 1";

        // create the dataset...
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Index i must run 0 to 11 in order because getMetricsSVC advances one month per new
        // index.
        for (int i= 0 ; i< 12; i++) {
            int nbrDays = getMetricsSVC(i).countNotCancelledEventDates();
            totalEventDaysInYear += nbrDays;
            // The column key is the abbreviated month name of that service's start date, and
            // columns keep the order added, first month first.
            String monLabel = getMetricsSVC(i).getStartDate().getDateTimeAsString("MMM");
            dataset.addValue(nbrDays, series1, monLabel);
        }

        return dataset;

    }

    /**
     * Creates a chart.
     * 
     * @param dataset  the dataset.
     * 
     * @return The chart.
     */
    private JFreeChart createChart(final CategoryDataset dataset) {
        
        // create the chart...
        final JFreeChart chart = ChartFactory.createBarChart3D(
            "Completion Days",      // chart title
            "Months",               // domain axis label
            "Days",                  // range axis label
            dataset,                  // data
            PlotOrientation.VERTICAL, // orientation
            false,                     // include legend
            true,                     // tooltips?
            false                     // URLs?
        );
        //Format the description of target %
        StringBuffer pctAchievedDesc = new StringBuffer("( ");
        // With no event days the text " 0%" is written directly; otherwise total/208 is formatted
        // with at most one decimal, e.g. 104 days gives 0.5, shown as 50%, and 100 days gives
        // about 0.4808, shown as 48.1%.
        if (this.totalEventDaysInYear == 0) {
            pctAchievedDesc.append(" 0%");
        } else {
           NumberFormat percentFormat = NumberFormat.getPercentInstance();
           percentFormat.setMaximumFractionDigits(1);
           String result = percentFormat.format(this.totalEventDaysInYear /this.targetEventDaysPerYear);
           pctAchievedDesc.append(result);
        }
        pctAchievedDesc.append(")");
        // set the SUB-Title
        NumberFormat intFormat = NumberFormat.getIntegerInstance();
        // For 104 days the subtitle reads "Yearly Programming Days: 104 of 208 ( 50%)".
        chart.addSubtitle(new TextTitle("Yearly Programming Days: " + intFormat.format(this.totalEventDaysInYear) +
                " of " + intFormat.format(this.targetEventDaysPerYear) +
                " " + pctAchievedDesc.toString()));
        // Lists the selected categories comma-separated in small type at the bottom-left of the
        // chart.
        TextTitle categoryTitle = new TextTitle("Categories Included: " + StringUtils.join(this.categoryDescArray, ", "));
        categoryTitle.setFont(new Font("SansSerif", Font.PLAIN, 10 ));
        categoryTitle.setPosition(RectangleEdge.BOTTOM);
        categoryTitle.setHorizontalAlignment(HorizontalAlignment.LEFT);
        chart.addSubtitle(categoryTitle);

        final CategoryPlot plot = (CategoryPlot) chart.getPlot();

        //BELOW TARGET IS RED... ABOVE IS GREEN
        final CustomBarRenderer3D renderer =
            new CustomBarRenderer3D(this.targetEventDaysPerYear/12);

        // The renderer colours each bar against the monthly target 208/12, about 17.33: a month
        // with 18 days is green and one with 17 is red. Item labels show each bar's value above
        // it, offset by 10.
        renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
        renderer.setBaseItemLabelsVisible(true);
        renderer.setItemLabelAnchorOffset(10);
        ItemLabelPosition itempos = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_LEFT);
        renderer.setBasePositiveItemLabelPosition(itempos);
        
        plot.setRenderer(renderer);
        
        //TARGET MARKER
        ValueMarker marker = new ValueMarker(this.targetEventDaysPerYear/12,
                                             new Color(200, 200, 255), // red/green/blue 200,200,255
                                             new BasicStroke(1.0f),
                                             new Color(200, 200, 255),
                                             new BasicStroke(1.0f),
                                             1f);
        // The marker line sits at the monthly target on the background layer, so bars are drawn
        // over it.
        plot.addRangeMarker(marker, Layer.BACKGROUND);
        
        renderer.setBaseItemLabelsVisible(true);
        renderer.setMaximumBarWidth(.05);
        
        // The label is placed at the monthly target height and anchored bottom-left, so it reads
        // just above the marker line; its leading spaces push the text right of the anchor.
        CategoryTextAnnotation annotation =  new CategoryTextAnnotation("                Target Days / Month", "", this.targetEventDaysPerYear/12);
        annotation.setCategoryAnchor(CategoryAnchor.START);
        annotation.setFont(new Font("SansSerif", Font.PLAIN, 12 ));
        annotation.setTextAnchor(TextAnchor.BOTTOM_LEFT);
        plot.addAnnotation(annotation);
        
        
        
        final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        // Fixed range of 1 to 32 days with a tick every day, so the axis does not rescale to the
        // data and every month shares one scale.
        rangeAxis.setRange(1.0, 32.0);
        rangeAxis.setTickUnit(new NumberTickUnit(1));
        
        ChartUtilities.applyCurrentTheme(chart);
        
        return chart;
        
    }

    /**
     * Bar renderer whose paint depends on each cell's value compared with the monthly target
     * passed in.
     */
    private class CustomBarRenderer3D extends BarRenderer3D {
        // --- CLASS VARIABLES ---------------------------------------------
        private double target;

        public CustomBarRenderer3D(double target) {
            this.target = target;

        }

        public Paint getItemPaint(final int row, final int column) {
            CategoryDataset dataset = this.getPlot().getDataset();
            // Cells come from createDataset, where each month is given an int value, so the value
            // is present for this chart; the comparison is inclusive, so a value equal to target
            // is green.
            double value = dataset.getValue(row, column).doubleValue();
            return (value >= target ? Color.green : Color.red);
        }
    }
}
