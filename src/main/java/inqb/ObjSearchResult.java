package inqb;

import MelreRen.ObjSearchResultCore;

/**
 * Wrapper over ObjSearchResultCore; getters read through to the record.
 */
public class ObjSearchResult implements Cloneable  {
  private ObjSearchResultCore record = null;

  public ObjSearchResult() {
    record = new ObjSearchResultCore();
  }

  /**
   * Shares the given record, so list wrappers reflect the underlying core list.
   */
  ObjSearchResult(ObjSearchResultCore record) {
    this.record = record;
  }

  ObjSearchResultCore getRecord() {
    return this.record;
  }


  /**
   * XML aggregate of the search result.
   */
  public String getAggregate() {
    return record.getAggregate();
  }


  /**
   * Id of the search result.
   */
  public String getResultId() {
    return record.getResultId();
  }


  /**
   * Name of the search result.
   */
  public String getResultName() {
    return record.getResultName();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Deep copy: the new wrapper holds a cloned record.
    return new ObjSearchResult((ObjSearchResultCore) record.clone());
  }

}
