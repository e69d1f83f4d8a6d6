/*
 * Builds an IntExpression by passing the whole parsed parameter map to its constructor. It is
 * chosen only when the compare type equals "int"; null or any other value is declined.
 */
package com.gardelix.check.expression.factory;

import com.gardelix.check.expression.ExpressionFactory;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.expression.impl.IntExpression;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class IntExpressionFactory implements ExpressionFactory {

	@Override
	public MatchExpression buildExpression(Map<String, Object> param) {
		return new IntExpression(param);
	}
	@Override
	public boolean supports(String compareType) {

		return StringUtils.equals(compareType, "int");
	}

}
