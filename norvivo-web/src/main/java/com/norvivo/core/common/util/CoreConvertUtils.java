/*
 * Resets the global BeanUtils converter registry and then installs the application's own calendar,
 * date and number converters on top of it.
 */
package com.norvivo.core.common.util;

import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DoubleConverter;
import org.apache.commons.beanutils.converters.IntegerConverter;
import org.apache.commons.beanutils.converters.LongConverter;

public class CoreConvertUtils extends ConvertUtils {

	
	/**
	 * Call it after anything that resets ConvertUtils, since the base deregister drops these
	 * registrations.
	 */
	public static void deregister(){
		
		ConvertUtils.deregister();

		ConvertUtils.register(new StandardCalendarConverter(), StandardCalendar.class);
		ConvertUtils.register(new DateConverter(), Date.class);
		// With a null default, number input that cannot be parsed converts to null instead of
		// throwing.
		IntegerConverter converter = new IntegerConverter( null );
		ConvertUtils.register(converter, Integer.class);
		DoubleConverter doubleConverter = new DoubleConverter( null );
		ConvertUtils.register(doubleConverter, Double.class);
		LongConverter longConverter = new LongConverter( null );
		ConvertUtils.register(longConverter, Long.class);

	}
}
