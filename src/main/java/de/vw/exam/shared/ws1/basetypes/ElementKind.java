package de.vw.exam.shared.ws1.basetypes;

/**
 * The kinds of EXAM model elements.
 */
public enum ElementKind {
	ADMIN_CASE,
	ARTIFICIAL_OPERATION,
	ENUM,
	EVENT,
	IMPLEMENTATION_CLASS,
	INTERFACE,
	LEGACY_ADMIN_CASE,
	LEGACY_TEST_CASE,
	MAPPING_CLASS,
	OPERATION_DECLARATION,
	OPERATION_IMPLEMENTATION,
	PARAMETER_CLASS,
	PARAMETER_GROUP,
	PARAMETER_SET,
	PARAMETER_TABLE,
	SYNCHRONIZATION_CONFIGURATION,
	SYSTEM_CONFIGURATION,
	TEST_ACTIVITY,
	TEST_CASE,
	TEST_SEQUENCE,
	TEST_SUITE;

	/**
	 * @return the name of the kind in camel case, e.g. "TestCase" for
	 *         TEST_CASE
	 */
	public String getName() {
		StringBuilder name = new StringBuilder();
		for (String word : name().split("_")) {
			name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return name.toString();
	}
}
