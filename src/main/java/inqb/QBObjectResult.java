/*
 * Read-only view of an ObjectResultData record that exposes its object name and aggregate text.
 * The package-private constructor wraps an existing record for QBObjectResultList, and clone wraps
 * a clone of that record.
 */
package inqb;

import MelreRen.ObjectResultData;

public class QBObjectResult implements Cloneable {
  private ObjectResultData resultData = null;
  public QBObjectResult(){
    this.resultData = new ObjectResultData();
  }
  QBObjectResult (ObjectResultData resultData){
    this.resultData = resultData;
  }
  ObjectResultData getResultData(){
    return resultData;
  }

  public String getAggregate(){
    return resultData.getAggregate();
      }

  public String getObjName(){
    return resultData.getObjName();
      }


  @Override
  public Object clone() throws CloneNotSupportedException {
    return new QBObjectResult( (ObjectResultData) resultData.clone());
  }
}
