package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.ComponentException;
import MelreRen.LineitemgroupsCore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Wraps a LineitemgroupsCore and turns its ComponentException into InQBException; the listener
 * is transient, so it is not serialized.
 */
public class Lineitemgroups implements Serializable {
  public String getAbout() { return AboutPropertyEditor.getAboutText(); }
  public void setAbout(String about) { }

  /**
   * Values accepted by setGroupType, matching the list in its doc comment.
   */
  public final static int
    gtStandardGroup = 0,
    gtCreditMemo = 1,
    gtEstimate = 2,
    gtInvoice = 3,
    gtPurchaseOrder = 4,
    gtSalesOrder = 5,
    gtSalesReceipt = 6;

  private LineitemgroupsCore group = null;
  private transient LineitemgroupsEventListener eventListener = null;

  private String licenseKey = null;
  private boolean evaluationMode = false;
  private Context context;

  public Lineitemgroups() {
    this(null, null);
  }
  public Lineitemgroups(Context ctx) {
    this(ctx, null);
  }
  public Lineitemgroups(String rtk) {
    this(null,rtk);
  }


  /**
   * The other constructors delegate here with null for the missing context or key. A null context
   * means a failed license check throws instead of showing a dialog.
   */
  public Lineitemgroups(Context ctx, String rtk) {
    licenseKey = rtk;
    context = ctx;

    try {
      // The core gets this object twice, once per role it needs; its errors come back through
      // fireError.
      group = new LineitemgroupsCore(this, this);
      // Defaults are set while the initializing flag is on, so the core can tell construction from
      // a caller's change.
      group.initializing = true;
      // Records whether the constructing thread has a Looper; showDialog relies on the same test.
      group.setHasLooper(Looper.myLooper() != null);
      group.setGroupId("");
      group.setGroupName("");
      group.setGroupType(gtStandardGroup);
      group.setLineId("");
      group.setQuantity("");
      group.setUnitOfMeasure("");
    } catch (ComponentException e) { }

    // Cleared outside the try, so the flag is reset even when a default was rejected.
    group.initializing = false;
  }


  public String getDescription() {
    return group.getDescription();
  }


  /**
   * Id of the item group.
   * @see #getGroupId
   * @see #setGroupId
   */
  public String getGroupId() {
    return group.getGroupId();
  }


  /**
   * Id of the item group.
   * @see #getGroupId
   * @see #setGroupId
   */
  public void setGroupId(String value) throws InQBException {
    try {
      group.setGroupId(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }


  /**
   * Name of the item group.
   * @see #getGroupName
   * @see #setGroupName
   */
  public String getGroupName() {
    return group.getGroupName();
  }


  /**
   * Name of the item group.
   * @see #getGroupName
   * @see #setGroupName
   */
  public void setGroupName(String value) throws InQBException {
    try {
      group.setGroupName(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }


  /**
   * 0: Standard Grouping
   * 1: Credit Memo form type
   * 2: Estimate form type
   * 3: Invoice form type
   * 4: Purchase Order form type
   * 5: Sales Order form type
   * 6: Sales Receipt form type
   * @see #getGroupType
   * @see #setGroupType
   */
  public int getGroupType() {
    return group.getGroupType();
  }


  /**
   * 0: Standard Grouping
   * 1: Credit Memo form type
   * 2: Estimate form type
   * 3: Invoice form type
   * 4: Purchase Order form type
   * 5: Sales Order form type
   * 6: Sales Receipt form type
   * @see #getGroupType
   * @see #setGroupType
   */
  public void setGroupType(int value) throws InQBException {
    try {
      group.setGroupType(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }


  /**
   * Search key for this line item.
   * @see #getLineId
   * @see #setLineId
   */
  public String getLineId() {
    return group.getLineId();
  }


  /**
   * Search key for this line item.
   * @see #getLineId
   * @see #setLineId
   */
  public void setLineId(String value) throws InQBException {
    try {
      group.setLineId(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }


  /**
   * LineItemList object.
   * @see #getLineItems
   */
  public LineItemList getLineItems() {
    // Each call builds a new writable wrapper over the core's list, so changes through it reach
    // the core.
    return new LineItemList(group.getLineItems(), false);
  }


  /**
   * Whether or not to print the items in the group.
   * @see #isPrintItemsInGroup
   */
  public boolean isPrintItemsInGroup() {
    return group.isPrintItemsInGroup();
  }


  /**
   * QBXML version to use.
   * @see #getQBXMLVersion
   * @see #setQBXMLVersion
   */
  public String getQBXMLVersion() {
    return group.getQBXMLVersion();
  }


  /**
   * QBXML version to use.
   * @see #getQBXMLVersion
   * @see #setQBXMLVersion
   */
  public void setQBXMLVersion(String value) throws InQBException {
    try {
      group.setQBXMLVersion(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }


  /**
   * The decimal number of units for this item group.
   * @see #getQuantity
   * @see #setQuantity
   */
  public String getQuantity() {
    return group.getQuantity();
  }


  /**
   * The decimal number of units for this item group.
   * @see #getQuantity
   * @see #setQuantity
   */
  public void setQuantity(String value) throws InQBException {
    try {
      group.setQuantity(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }


  /**
   * Total amount of the group.
   * @see #getTotalAmount
   */
  public String getTotalAmount() {
    return group.getTotalAmount();
  }


  /**
   * UnitOfMeasure for the group.
   * @see #getUnitOfMeasure
   * @see #setUnitOfMeasure
   */
  public String getUnitOfMeasure() {
    return group.getUnitOfMeasure();
  }


  /**
   * UnitOfMeasure for the group.
   * @see #getUnitOfMeasure
   * @see #setUnitOfMeasure
   */
  public void setUnitOfMeasure(String value) throws InQBException {
    try {
      group.setUnitOfMeasure(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }


  /**
   * A run-time license key.
   * @see #getRuntimeLicense
   * @see #setRuntimeLicense
   */
  public String getRuntimeLicense() {
    // A non-empty stored key wins; otherwise a machine key is looked up and cached in licenseKey.
    if (licenseKey != null && licenseKey.length() > 0) return licenseKey;
    try {
    licenseKey = LicenseKeyCheck.checkMachineKey(54, Lineitemgroups.class, new int[] {0});
    } catch (Exception e) { }
    // Never returns null: a failed lookup yields "".
    if (licenseKey == null) return ""; else return licenseKey;
  }
  /**
   * A run-time license key.
   * @see #getRuntimeLicense
   * @see #setRuntimeLicense
   */
  public void setRuntimeLicense(String key) {
    // Null or empty keys leave the stored key unchanged; "-" clears it so the next read looks up a
    // machine key again.
    if (key != null && key.length() > 0) licenseKey = key;
    if (key.equals("-")) licenseKey = null;
  }

  /**
   * On failure with a context, shows the evaluation dialog and continues in evaluation mode.
   * Without a context it rethrows the RuntimeException.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(54, Lineitemgroups.class, licenseKey);
    } catch (java.lang.RuntimeException e) {
      Log.e("QuickBooks Integrator V6", e.getMessage());
      if (context != null) {
          String message = "QuickBooks Integrator V6 (Lineitemgroups component).\r\n";
         message += "This application uses an evaluation version of the component. ";
         message += "You may test it for a period of 30 days as specified in the Licensing ";
         message += "Agreement.  Further use requires a license.  For more information, ";
         message += "please visit www.component-vendor.example.";
         showDialog(message);
         evaluationMode = true;
       } else {
         throw e;
       }
    } finally {
      // The context is dropped after the first check, so the dialog can appear at most once per
      // object and later failures rethrow.
      context = null;
    }
  }

  private void showDialog(String message) {
    // Callable from any thread: a thread without a Looper gets a temporary one.
    final Looper looper = Looper.myLooper();
    // Without a looper on this thread, one is run until the dialog is dismissed.
    final boolean needsLooper = looper == null;
    if (needsLooper) Looper.prepare();
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Created after Looper.prepare so it binds to this thread's Looper.
    final Handler handler = new Handler();
    final DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
      public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
        if (needsLooper) {
          // Quitting is posted, not done inline, so the dismiss finishes before loop() returns.
          handler.post(new Runnable() {
            public void run() {
              Looper.myLooper().quit();
            }
          });
        }
      }
    };
    builder.setMessage(message).setCancelable(false).setPositiveButton("OK", ocl);
    if (needsLooper) {
      // Showing is posted so it runs inside the loop started below.
      handler.post(new Runnable() {
        public void run() {
          builder.show();
        }
      });
      // Blocks the calling thread until OK is pressed and the loop quits.
      Looper.loop();
      Log.d("SSL", "Out of looper!");
    } else {
      builder.show();
    }
  }

  /**
   * Retrieves and modifies advanced configuration settings.
   */
  public String config(String configurationString) throws InQBException {
    try {
      // The license is checked only once; evaluationMode is then set whether the check passed or
      // not, so later calls skip it.
      if (!evaluationMode) {
        checkLicense();
        evaluationMode = true;
      }
      return group.config(configurationString);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

/**
   * The complete aggregate containing the ItemGroup data.
   */
  public String getGroupUpdateAggregate() throws InQBException {
    try {
      if (!evaluationMode) {
        checkLicense();
        evaluationMode = true;
      }
      // Same one-time license gate as config.
      return group.getGroupUpdateAggregate();
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The complete aggregate containing the ItemGroup data.
   */
  public void parseAggregate(String value) throws InQBException {
    try {
      if (!evaluationMode) {
        checkLicense();
        evaluationMode = true;
      }
      // Same one-time license gate as config.
      group.parseAggregate(value);
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  

  /**
   * Resets the component.
   */
  public void reset() throws InQBException {
    try {
      if (!evaluationMode) {
        checkLicense();
        evaluationMode = true;
      }
      // Same one-time license gate as config.
      group.reset();
    } catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Fire error.
   */
  public void fireError(int errorCode, String description) {
    // With no listener the error is dropped.
    if (eventListener != null) {
      LineitemgroupsErrorEvent e = new LineitemgroupsErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      } catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        group.reportError(ce);
      }
    }
  }

  /**
   * Adds a LineitemgroupsEventListener implementation.
   * @param eventListener A class implementing the 
   *   LineitemgroupsEventListener interface to handle 
   *   events.
   */
  public synchronized void addLineitemgroupsEventListener(LineitemgroupsEventListener eventListener)
      throws TooManyListenersException {
    // Only one listener is kept; adding replaces the previous one.
    this.eventListener = eventListener;
  }

  /**
   * Removes the LineitemgroupsEventListener implementation.
   * @param eventListener The class implementing the 
   *   LineitemgroupsEventListener interface.
   */
  public synchronized void removeLineitemgroupsEventListener(LineitemgroupsEventListener eventListener) {
    // Clears the listener whatever argument is passed.
    this.eventListener = null;
  }

}
