package com.norvivo.core.common.util;

import com.norvivo.core.common.services.exception.ApplicationException;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;

public class ChartUtils {

	/**
	 * This method creates a pie chart (JFreeChart) which shows how many items the given list has per property category (should be a String)
	 * The resulting chart is useful in determining the proportion of objects with a given property - but needs more code to display in the GUI
	 * 
	 * @param theList (the list to process)
	 * @param chartTitle (the title of the resulting pie chart)
	 * @param attrProp (the bean property to use from the object in the list - this property MUST implement the toString method useful categorization - like a String
	 * @return
	 * @throws ApplicationException
	 */
	public static JFreeChart createPropertyMixPieChart(List theList, String chartTitle, String attrProp) throws ApplicationException{
		return createPropertyMixPieChart(theList, chartTitle, attrProp, null);
	}

	/**
	 * This method creates a pie chart (JFreeChart) which shows how many items the given list has per property category
	 * (Depending on the last parameter you may provide a bean property that returns an RGB color - this will then be used as the chart color for that category)
	 * The resulting chart is useful in determining the proportion of objects with a given property - but needs more code to display in the GUI
	 * 
	 * @param theList (the list to process)
	 * @param chartTitle (the title of the resulting pie chart)
	 * @param attrProp (the bean property to use from the object in the list - this property MUST implement the toString method useful categorization - like a String)
	 * @param RGBColorProp (optional - the bean property to use which returns the RGB color value that may be used as the chart color for a particular category)
	 * @return
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static JFreeChart createPropertyMixPieChart(List theList, String chartTitle, String attrProp, String RGBColorProp) throws ApplicationException{

		// Any failure, such as a null list or a missing bean property, reaches the caller as an
		// ApplicationException.
		try{

			//create a map in which this catagory is the key, and the value is an Integer representing how many times it occurs
			Map countMap = new HashMap();

			//create a map in which this category is the key, and the value is an RGB value representing the desired color
			Map colorMap = null;

			Iterator it = theList.iterator();
			while(it.hasNext()){

				Object anObj = it.next();

				//determine what the title of a particular property category is (if null - or no map value - set to none specified)
				String category = BeanUtils.getProperty(anObj, attrProp);
				// Null and empty values fall into the same "NOT SPECIFIED" category as an actual
				// value of that text.
				if(category==null || "".equals(category)) category = "NOT SPECIFIED";

				//If the colorProp is specified, index the items RGB color by the category so we can later use it in the actual chart creation
				if(RGBColorProp!=null){
					// colorMap is left null when no color property is given, and the chart method
					// then skips coloring.
					if(colorMap==null) colorMap = new HashMap();

					String color = null;

					//Use nice black for all 'not specified' categories
					if(category.equals("NOT SPECIFIED")) color = "#000000";

					//otherwise use the color of property of the item itself!
					else color = BeanUtils.getProperty(anObj, RGBColorProp);

					//only put in if there isn't a color for this category yet (otherwise we would be overwriting with last one found)
					if(!colorMap.containsKey(category)){
						// The first item found decides the color of its category.
						colorMap.put(category, color);
					}
				}

				//count how many times this has occurred
				if(!countMap.containsKey(category)) countMap.put(category, new Integer(0));		

				//increment the count for this particular category
				Integer categoryCount = (Integer)countMap.get(category);
				// The boxed count is replaced rather than changed, so it is put back into the map.
				categoryCount = new Integer(categoryCount.intValue() + 1);
				countMap.put(category, categoryCount);
			}

			return createPropertyMixPieChart(countMap, colorMap, chartTitle);

		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}

	
	/**
	 * This method creates a pie chart (JFreeChart) which shows how many items the given list has per property category
	 * (Depending on the last parameter you may provide a map of optional chart colors for the given categories)
	 * The resulting chart is useful in determining the proportion of objects with a given property - but needs more code to display in the GUI
	 * 
	 * @param countMap (the map of category-count pairs)
	 * @param colorMap (the map of category-colors). The colors must be in an RGB format string
	 * @param chartTitle (the title of the resulting pie chart)
	 * @return
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static JFreeChart createPropertyMixPieChart(Map countMap, Map colorMap, String chartTitle) throws ApplicationException{

		try{
			// we have to store the colors in a "displayable" format
			// "# of location uses Complete Work Type (41)" -> "fff" 
			Map sectionPaintMap = new HashMap();
			 
			DefaultPieDataset dataset = new DefaultPieDataset();

			//Get all entries in the category-count map
			Iterator it = countMap.keySet().iterator();
			while(it.hasNext()) {

				// Keys must be Strings; any other key throws a ClassCastException, which is
				// wrapped.
				String category = (String)it.next();
				Object categoryCount = countMap.get(category);
				
				//Create the string for the section label and section key
				String label = category + " (" + categoryCount + ")";
				
				//Find the corresponding color assigned to this category (if one was assigned)
				if(colorMap!=null)
					sectionPaintMap.put(label, colorMap.get(category));
				
				// The label, e.g. "Open (3)", is both the section key and the key of
				// sectionPaintMap, so colors are looked up by label. The count may be any value
				// whose text parses as a double.
				dataset.setValue(label, new Double(categoryCount.toString()));
			}
			
			// The arguments turn on the legend and tooltips and turn off URLs.
			JFreeChart chart = ChartFactory.createPieChart( chartTitle, dataset, true, // legend 
					true, // tool tips 
					false // URLs 
			); 

			TextTitle title = chart.getTitle(); 
			title.setToolTipText("A title tooltip!"); 

			// Now we look at the new pie plot 
			PiePlot plot = (PiePlot) chart.getPlot();
			
			// Categories with a null color keep the JFreeChart default. Color.decode takes forms
			// such as "#FF0000", and any other text throws a NumberFormatException, which is
			// wrapped.
			if(colorMap!=null)
				for(Iterator pieSliceIterator = sectionPaintMap.keySet().iterator();pieSliceIterator.hasNext();){
					
					String pieSliceLabel = (String)pieSliceIterator.next();
					String pieSliceRGBColor = (String)sectionPaintMap.get(pieSliceLabel);
					if(pieSliceRGBColor!=null) plot.setSectionPaint(pieSliceLabel, Color.decode(pieSliceRGBColor));
				}
			
			// Now we configure the pie plot 
			plot.setNoDataMessage("No data available"); 
			// {0} is the section key and {2} its percentage, so 3 of 12 items shows "Open (3)
			// (25%)".
			plot.setLabelGenerator( new StandardPieSectionLabelGenerator("{0} ({2})") ); 
			plot.setLabelGap(0.02); 
			plot.setBackgroundPaint(ChartColor.WHITE);
			plot.setOutlineVisible(false);

			return chart;

		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}

}
