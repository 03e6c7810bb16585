/*
 * Wraps a CardData record so the card number, expiry, name, address and postal code can be read
 * and set, with each setter turning the record's ComponentException into InQBException. The
 * package-private constructor and getCardData let QBCardList wrap an existing record and take it
 * back out, so a card made that way works on the record it was given. clone builds a new card over
 * the record's own clone rather than sharing it.
 */
package inqb;

import MelreRen.CardData;
import MelreRen.ComponentException;

public class QBCard implements Cloneable {
  private CardData cardData = null;
  public QBCard(){
    this.cardData = new CardData();
  }
  public QBCard(String number, int exp_month, int exp_year){
    this.cardData = new CardData(number, exp_month, exp_year);
  }
  /**
   * The postal code has no constructor argument in any of these constructors; it can only be set
   * afterwards through setPostalCode.
   */
  public QBCard(String number, int exp_month, int exp_year, String name_on_card, String address){
    this.cardData = new CardData(number, exp_month, exp_year, name_on_card, address);
  }
  /**
   * Keeps the given record itself, so changes made through this card show in any list that holds
   * the same record.
   */
  QBCard (CardData cardData){
    this.cardData = cardData;
  }
  CardData getCardData(){
    return cardData;
  }

  public String getAddress(){
    return cardData.getAddress();
      }
  public void setAddress(String value) throws InQBException{
    try {
      cardData.setAddress(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public int getExpMonth(){
    return cardData.getExpMonth();
      }
  public void setExpMonth(int value) throws InQBException{
    try {
      cardData.setExpMonth(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public int getExpYear(){
    return cardData.getExpYear();
      }
  public void setExpYear(int value) throws InQBException{
    try {
      cardData.setExpYear(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getNameOnCard(){
    return cardData.getNameOnCard();
      }
  public void setNameOnCard(String value) throws InQBException{
    try {
      cardData.setNameOnCard(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getNumber(){
    return cardData.getNumber();
      }
  public void setNumber(String value) throws InQBException{
    try {
      cardData.setNumber(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getPostalCode(){
    return cardData.getPostalCode();
      }
  public void setPostalCode(String value) throws InQBException{
    try {
      cardData.setPostalCode(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }


  @Override
  public Object clone() throws CloneNotSupportedException {
    return new QBCard( (CardData) cardData.clone());
  }
}
