// Rules that the event form checks before it submits. A value attribute's <rule> is the name of a
// rule below, or a JavaScript string literal; either gives JavaScript on `value`, the field's text.

// At least one word character.
var WORD_CHAR_RULE = '/\\w/.test(value)';

// True when the rule holds for value.
function checkRule(rule, value) {
  return Boolean(eval(rule));
}
