/*
 * Holds a set of search filters by delegating every property to a backing
 * MelreRen.SearchCriteriaImpl kept in criteriaImpl, which is the wrapper's only state. Each getter
 * reads straight from that object, and each setter writes to it, converting ComponentException
 * into InQBException so callers see one checked exception type. The public constructor creates a
 * fresh backing object. The package-private one wraps an existing object, which lets
 * SearchCriteriaList expose stored elements without copying them. clone builds a new wrapper over
 * a clone of the backing object, and the class also declares four groups of int constants, each
 * numbered from zero.
 */
package inqb;

public class SearchCriteria implements java.lang.Cloneable {
    /**
     * Creates its own empty backing object, so a criteria built this way is not tied to any list
     * until it is added to one.
     */
    public SearchCriteria() {
        criteriaImpl = new MelreRen.SearchCriteriaImpl();
    }

    /**
     * Stores the given backing object by reference, without copying. SearchCriteriaList.wrap uses
     * this, so setters called on the result change the element held in that list. A null passed
     * here would make every getter and setter fail with NullPointerException.
     */
    SearchCriteria(MelreRen.SearchCriteriaImpl criteriaImpl) {
        this.criteriaImpl = criteriaImpl;
    }

    /**
     * Package-private accessor that SearchCriteriaList.unwrap uses to get the backing object back;
     * it returns the live reference, not a copy.
     */
    MelreRen.SearchCriteriaImpl getCriteriaImpl() {
        return criteriaImpl;
    }

    /**
     * Getters return the backing value directly and declare no checked exception, since only the
     * setters wrap ComponentException.
     */
    public String getAccountId() {
        return criteriaImpl.getAccountId();
    }

    /**
     * Every setter follows this pattern. The value goes through unchanged, and any
     * ComponentException from the backing object is rethrown as InQBException with its message and
     * error code. Callers therefore only need to catch InQBException, and validation rules
     * live in the backing object, not here.
     */
    public void setAccountId(String pCriteriaValue) throws InQBException {
        // The try block covers only the delegate call, and the wrapper holds no state of its own,
        // so a failed set leaves nothing here to undo; whether the backing object kept a partial
        // change is up to it.
        try {
            criteriaImpl.setAccountId(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAccountName() {
        return criteriaImpl.getAccountName();
    }

    public void setAccountName(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setAccountName(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Account type is a plain int. Nothing here checks it against the at constants, so any int
     * reaches the backing object, which alone can reject it by throwing ComponentException.
     */
    public int getAccountType() {
        return criteriaImpl.getAccountType();
    }

    public void setAccountType(int pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setAccountType(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Like account type, active status is an unchecked int that is handed to the backing object as
     * given.
     */
    public int getActiveStatus() {
        return criteriaImpl.getActiveStatus();
    }

    public void setActiveStatus(int pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setActiveStatus(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getEntityId() {
        return criteriaImpl.getEntityId();
    }

    public void setEntityId(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setEntityId(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getEntityName() {
        return criteriaImpl.getEntityName();
    }

    public void setEntityName(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setEntityName(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Item type is another unchecked int; no range or group check happens before delegation.
     */
    public int getItemType() {
        return criteriaImpl.getItemType();
    }

    public void setItemType(int pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setItemType(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Dates travel as strings, with no parsing or format check in this class. The start and end
     * bounds are separate setters, so nothing here ensures the start is not after the end, and
     * they may be set in either order.
     */
    public String getModifiedDateEnd() {
        return criteriaImpl.getModifiedDateEnd();
    }

    public void setModifiedDateEnd(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setModifiedDateEnd(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getModifiedDateStart() {
        return criteriaImpl.getModifiedDateStart();
    }

    public void setModifiedDateStart(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setModifiedDateStart(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * The name filters (contains, starts with, ends with, range start and range end) are
     * independent properties. This class lets any number of them be set at once and leaves
     * conflicts between them to the backing object.
     */
    public String getNameContains() {
        return criteriaImpl.getNameContains();
    }

    public void setNameContains(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setNameContains(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getNameEndsWith() {
        return criteriaImpl.getNameEndsWith();
    }

    public void setNameEndsWith(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setNameEndsWith(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * A name range needs two calls, one for each end; setting only one leaves the other at
     * whatever the backing object holds.
     */
    public String getNameRangeEnd() {
        return criteriaImpl.getNameRangeEnd();
    }

    public void setNameRangeEnd(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setNameRangeEnd(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getNameRangeStart() {
        return criteriaImpl.getNameRangeStart();
    }

    public void setNameRangeStart(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setNameRangeStart(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getNameStartsWith() {
        return criteriaImpl.getNameStartsWith();
    }

    public void setNameStartsWith(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setNameStartsWith(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Paid status is an unchecked int like the other int properties.
     */
    public int getPaidStatus() {
        return criteriaImpl.getPaidStatus();
    }

    public void setPaidStatus(int pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setPaidStatus(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * The reference number filters mirror the name filters: exact, contains, starts with, ends
     * with and a two-ended range, each stored separately.
     */
    public String getRefNumber() {
        return criteriaImpl.getRefNumber();
    }

    public void setRefNumber(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setRefNumber(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getRefNumberContains() {
        return criteriaImpl.getRefNumberContains();
    }

    public void setRefNumberContains(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setRefNumberContains(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getRefNumberEndsWith() {
        return criteriaImpl.getRefNumberEndsWith();
    }

    public void setRefNumberEndsWith(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setRefNumberEndsWith(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getRefNumberRangeEnd() {
        return criteriaImpl.getRefNumberRangeEnd();
    }

    public void setRefNumberRangeEnd(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setRefNumberRangeEnd(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getRefNumberRangeStart() {
        return criteriaImpl.getRefNumberRangeStart();
    }

    public void setRefNumberRangeStart(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setRefNumberRangeStart(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getRefNumberStartsWith() {
        return criteriaImpl.getRefNumberStartsWith();
    }

    public void setRefNumberStartsWith(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setRefNumberStartsWith(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Balance bounds are strings, not numbers, so a value such as "100.00" passes through as text.
     * Any numeric parsing, and any check that the minimum is not above the maximum, rests with the
     * backing object.
     */
    public String getTotalBalanceMaximum() {
        return criteriaImpl.getTotalBalanceMaximum();
    }

    public void setTotalBalanceMaximum(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setTotalBalanceMaximum(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getTotalBalanceMinimum() {
        return criteriaImpl.getTotalBalanceMinimum();
    }

    public void setTotalBalanceMinimum(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setTotalBalanceMinimum(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Transaction dates follow the same string-only, independently set start and end pattern as
     * the modified dates.
     */
    public String getTransactionDateEnd() {
        return criteriaImpl.getTransactionDateEnd();
    }

    public void setTransactionDateEnd(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setTransactionDateEnd(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getTransactionDateStart() {
        return criteriaImpl.getTransactionDateStart();
    }

    public void setTransactionDateStart(String pCriteriaValue) throws InQBException {
        try {
            criteriaImpl.setTransactionDateStart(pCriteriaValue);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Returns a new wrapper over the backing object's own clone, cast back to SearchCriteriaImpl;
     * how deep that copy goes depends on the backing clone. A CloneNotSupportedException from it
     * propagates, and SearchCriteriaList.addAll catches exactly that to fall back to adding the
     * original.
     */
    @Override
    public Object clone() throws java.lang.CloneNotSupportedException {
        return new SearchCriteria((MelreRen.SearchCriteriaImpl) this.criteriaImpl.clone());
    }

    // Constant Declarations
    public static final int atNotSet = 0;
    /**
     * The at group continues from atNotSet, which is 0, up to 16 with no gaps.
     */
    public static final int atAccountsPayable = 1;
    public static final int atAccountsReceivable = 2;
    public static final int atBankAccount = 3;
    public static final int atCostOfGoodsSold = 4;
    public static final int atCreditCard = 5;
    public static final int atEquity = 6;
    public static final int atExpense = 7;
    public static final int atFixedAsset = 8;
    public static final int atIncome = 9;
    public static final int atLongTermLiability = 10;
    public static final int atOtherAsset = 11;
    public static final int atOtherCurrentAsset = 12;
    public static final int atOtherCurrentLiability = 13;
    public static final int atOtherExpense = 14;
    public static final int atOtherIncome = 15;
    public static final int atNonPosting = 16;

    /**
     * The as group covers 0 to 3, with 0 named asUnspecified.
     */
    public static final int asUnspecified = 0;
    public static final int asActiveOnly = 1;
    public static final int asInactiveOnly = 2;
    public static final int asAll = 3;

    /**
     * The sit group runs from 0 to 12, and its zero value is sitAll rather than an unspecified
     * value.
     */
    public static final int sitAll = 0;
    public static final int sitService = 1;
    public static final int sitInventory = 2;
    public static final int sitNonInventory = 3;
    public static final int sitPayment = 4;
    public static final int sitDiscount = 5;
    public static final int sitSalesTax = 6;
    public static final int sitSubtotal = 7;
    public static final int sitOtherCharge = 8;
    public static final int sitInventoryAssembly = 9;
    public static final int sitGroup = 10;
    public static final int sitSalesTaxGroup = 11;
    public static final int sitFixedAsset = 12;

    /**
     * Values overlap between groups; for example, psAll and asActiveOnly are both 1. A constant
     * from the wrong group therefore still compiles and reaches the backing object unchanged.
     */
    public static final int psUnspecified = 0;
    public static final int psAll = 1;
    public static final int psPaid = 2;
    public static final int psUnpaid = 3;

    /**
     * Sole state of the wrapper. It starts as null, but each constructor assigns it before any
     * other method can run.
     */
    private MelreRen.SearchCriteriaImpl criteriaImpl = null;


}
