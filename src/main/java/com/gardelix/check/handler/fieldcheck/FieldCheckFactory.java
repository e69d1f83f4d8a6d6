/*
 * Dispatches field validation and field-config building to an ordered list of FieldCheck
 * implementations. Both static entry points walk the same list in order and hand the work to the
 * first checker that accepts it. Checkers also call back into checkField to validate parsed nested
 * values, such as a JSON array's elements.
 */
package com.gardelix.check.handler.fieldcheck;

import com.gardelix.check.configparser.bean.ExpressionConfig;
import com.gardelix.check.core.bean.CheckResult;
import com.gardelix.check.expression.MatchExpression;
import com.gardelix.check.handler.fieldcheck.impl.BeanFieldCheckImpl;
import com.gardelix.check.handler.fieldcheck.impl.IteratorFieldCheckImpl;
import com.gardelix.check.handler.fieldcheck.impl.JsonArrayFieldCheckImpl;
import com.gardelix.check.handler.fieldcheck.impl.JsonFieldCheckImpl;
import com.gardelix.check.handler.fieldcheck.impl.MapFieldCheckImpl;
import com.gardelix.check.handler.fieldcheck.impl.StringFieldCheckImpl;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class FieldCheckFactory {
	/**
	 * Order decides precedence. The type-driven JSON checkers come first, and BeanFieldCheckImpl
	 * comes last because it accepts any non-null value and any field name.
	 */
	private static List<FieldCheck> fieldChecks = Lists.newArrayList();
	static {
		fieldChecks.add(new JsonArrayFieldCheckImpl());
		fieldChecks.add(new JsonFieldCheckImpl());
		fieldChecks.add(new MapFieldCheckImpl());
		fieldChecks.add(new IteratorFieldCheckImpl());
		fieldChecks.add(new StringFieldCheckImpl());
		fieldChecks.add(new BeanFieldCheckImpl());
	}

	private FieldCheckFactory() {

	}

	/**
	 * Returns the result of the first checker whose suport accepts the value and type; later
	 * checkers are never tried. If none accepts, the value passes. Example: a String with type
	 * "(json)" is declined by JsonArrayFieldCheckImpl and then handled by JsonFieldCheckImpl.
	 */
	public static CheckResult checkField(Object field, String type, List<MatchExpression> matchExpressions) {

		for (FieldCheck fieldCheck : fieldChecks) {
			if (!fieldCheck.suport(field, type)) {
				continue;
			}
			CheckResult result = fieldCheck.checkField(field, matchExpressions);
			if (!result.ifPass()) {
				return result;
			} else {
				// A pass also stops the loop, so at most one checker runs per call.
				break;
			}
		}
		return new CheckResult(true);
	}

	/**
	 * Picks the first checker whose buildSuport matches the field name. Example: "items[json]" is
	 * taken by JsonArrayFieldCheckImpl, while "user(obj)" falls through to BeanFieldCheckImpl.
	 */
	public static ExpressionConfig buildFieldExpressionConfig(Map<String, Object> fieldConfig,
			List<MatchExpression> topMatchExpressions) {
		String field =  MapUtils.getString(fieldConfig, "field");
		for (FieldCheck fieldCheck : fieldChecks) {
			if (!fieldCheck.buildSuport(field)) {
				continue;
			}
			return fieldCheck.buildFieldExpressionConfig(fieldConfig, topMatchExpressions);
		}
		// With the list as built above, BeanFieldCheckImpl accepts every name, so this null is not
		// reached.
		return null;
	}

}
