/*
 * Groups the fields shared by transaction objects: customer, accounts-receivable account and terms
 * references, a purchase order number and a pending flag. defineFields builds these field objects
 * after the parent class's own fields. Each public getter or setter passes straight through to the
 * matching field, so the setters carry that field's own checks and QbwcException.
 */
package MelreRen;

abstract class TransactionBase extends ObjectBase
{
  RefField arAccountRef;
  StringField poNumberField;
  RefField termsRef;
  BoolField pending;

  public TransactionBase(Object parent)
  {
    super(parent);
  }

  @Override
  protected void defineFields()
  {
    // Calling the parent first lets its fields be set up before the transaction fields are added.
    super.defineFields();
    // customerRef is not declared in this class, so this assigns a field inherited from the parent
    // class.
    customerRef = new RefField(this, "", "Customer", "CustomerRef", 0, 1, 2);
    arAccountRef = new RefField(this, "", "ARAccount", "ARAccountRef", 1, 1, 2);
    // The trailing 25 is an argument only this StringField takes, beyond the ones the reference
    // and flag fields receive.
    poNumberField = new StringField(this, "", "PONumber", "PONumber", 1, 1, 2, 25);
    termsRef = new RefField(this, "", "Terms", "TermsRef", 1, 1, 2);
    pending = new BoolField(this, false, "IsPending", "IsPending", 1, 1, 2);
  }

  public String getArAccountListId()
  {
    return arAccountRef.getListId();
  }

  public String getArAccountFullName()
  {
    return arAccountRef.getFullName();
  }

  public String getPoNumber()
  {
    return poNumberField.getValue();
  }

  public String getTermsFullName()
  {
    return termsRef.getFullName();
  }

  public String getTermsListId()
  {
    return termsRef.getListId();
  }

  public boolean isPending()
  {
    return pending.getValue();
  }

  public void setArAccountListId(String value)
    throws QbwcException
  {
    arAccountRef.setListId(value);
  }

  public void setArAccountFullName(String value)
    throws QbwcException
  {
    arAccountRef.setFullName(value);
  }

  public void setPoNumber(String value)
    throws QbwcException
  {
    poNumberField.setValue(value);
  }

  public void setTermsFullName(String value)
    throws QbwcException
  {
    termsRef.setFullName(value);
  }

  public void setTermsListId(String value)
    throws QbwcException
  {
    termsRef.setListId(value);
  }

  public void setPending(boolean value)
    throws QbwcException
  {
    pending.setValue(value);
  }
}
