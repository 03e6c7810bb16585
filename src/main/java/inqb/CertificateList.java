/*
 * Keeps CertificateCore objects and exposes them as Certificate wrappers: wrap and unwrap convert
 * on the way out and in. addAll inserts clones rather than the caller's objects, and clone copies
 * every core.
 */
package inqb;

import MelreRen.CertificateCore;
import MelreRen.ConvertingList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class CertificateList
        extends ConvertingList<Certificate, CertificateCore>
        implements Cloneable {
    
    CertificateList(List list, boolean readOnly) {
        super(list, readOnly);
    }
    
    @Override
    protected Certificate wrap(CertificateCore nativeType) {
        return new Certificate(nativeType);
    }
    
    @Override
    protected CertificateCore unwrap(Certificate type) {
        return type.getNativeCertificate();
    }
    
    public Certificate item(int index){
        return this.get(index);
    }
    
    @Override
    public boolean addAll(Collection<? extends Certificate> c) {
        return this.addAll(this.size(), c);
    }
    
    /**
     * Returns false for an empty collection, otherwise true after inserting clones at consecutive
     * positions from index, which keeps their order. For example, inserting [a, b] at 2 puts a at
     * 2 and b at 3. A certificate that cannot be cloned is inserted as is.
     */
    @Override
    public boolean addAll(int index, Collection<? extends Certificate> c) {
        
        if (readOnly)
            throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
        
        boolean r = false;
        Iterator<? extends Certificate> i = c.iterator();
        if (i.hasNext()) {
            r = true;
        } else {
            return r;
        }
        while (i.hasNext()) {
            Certificate item = i.next();
            try {
                this.add(index, (Certificate) item.clone());
            } catch (CloneNotSupportedException e) {
                this.add(index, item);
            }
            index++;
        }
        return r;
    }
    
    @Override
    public int size(){
        return super.size();
    }
    
    /**
     * Copies each core into a new Vector and keeps the readOnly flag, so the new list holds its
     * own cores.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        List<CertificateCore> list = new Vector<CertificateCore>();
        
        for(int i = 0; i < this.size(); i++) {
            list.add((CertificateCore) unwrap(this.get(i)).clone());
        }
        
        return new CertificateList(list, readOnly);
    }
}
