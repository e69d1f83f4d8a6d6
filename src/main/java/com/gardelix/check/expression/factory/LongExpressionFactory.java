/*
 * Builds a LongExpression by passing the whole parsed parameter map to its constructor. It is
 * chosen only when the compare type equals "long"; null or any other value is declined.
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.LongExpression;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LongExpressionFactory implements ExpressionFactory {

	@Override
	public MatchExpression buildExpression(Map<String, Object> param) {

		return new LongExpression(param);
	}
	@Override
	public boolean supports(String compareType) {
		
		return StringUtils.equals(compareType, "long");
	}

}
