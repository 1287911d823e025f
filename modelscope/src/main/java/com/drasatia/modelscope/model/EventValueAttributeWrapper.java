/*
 * Wraps a value-typed event attribute whose value must always match the declared type name. Each
 * typed setter wraps its argument in the matching ValueType and passes it to setValue, which
 * throws EventValueAttributeMistypedException on a type mismatch and leaves the old value in
 * place. The constructor applies the same check to its initial value. An optional rule with its
 * error message can be attached; a null rule means there is none.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.callbacks.EventValueAttribute;
import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.instances.EventValueAttributeMistypedException;

import java.util.Date;

public class EventValueAttributeWrapper extends EventAttributeWrapper
    implements EventValueAttribute {
  private String name;
  private String typeName;
  private ValueType value;
  private String rule;
  private String errorMessage;

  private EventValueAttributeWrapper() {
  }

  public EventValueAttributeWrapper(String name, String typeName,
                                    ValueType value) {
    super();
    this.name = name;
    this.typeName = typeName;
    setValue(value);
  }

  public DataType getValue() {
    return value;
  }

  public boolean hasRule() {
    return rule != null;
  }

  public String getRule() {
    return rule;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  private void setValue(ValueType newValue) {
    // Compares type names only; for example, setInteger on an attribute declared with a string
    // type name throws and does not change value.
    if (typeName.equals(newValue.getTypeName()))
      value = newValue;
    else
      throw new EventValueAttributeMistypedException(name, typeName,
          newValue.toString());
  }

  public void setString(String text) {
    setValue(new StringType(text));
  }

  public void setDate(Date date) {
    setValue(new DateType(date));
  }

  public void setInteger(int number) {
    setValue(new IntegerType(number));
  }

  public void setCurrency(int amount) {
    setValue(new CurrencyType(amount));
  }

  public void setBoolean(boolean flag) {
    setValue(new BooleanType(flag));
  }

  /**
   * Passing a null rule makes hasRule return false again.
   */
  public void setRule(String rule, String errorMessage) {
    this.rule = rule;
    this.errorMessage = errorMessage;
  }
}
