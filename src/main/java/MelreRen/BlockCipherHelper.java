package MelreRen;

public class BlockCipherHelper extends CipherBase {

  /**
   * Helper method to encrypt a block
   *
   * @param dataBlock The plain text to be changed in place to ciphertext
   * @param enSched   First key schedule
   * @param enSchedR1 Second key schedule
   * @param enSchedQ  Third key schedule
   */
  static void encryptBlock(byte[] dataBlock, int[] enSched, int[] enSchedR1, int[] enSchedQ) {
	  // The 8-byte block is read as two little-endian 32-bit words; bytes 0..3 form word 0. The
	  // masks remove sign extension from byte values.
	  int[] temp = new int[2];
	  int k = 0;
	  for (int i = 0; i < 2; i++) {
		  temp[i] =( (int) (dataBlock[k++] & 0xff | ((dataBlock[k++] << 8) & 0xFF00) | ((dataBlock[k++] << 16) & 0xFF0000) | ((dataBlock[k++] << 24) & 0xFF000000)));
	  }
	  // Encrypt, decrypt, encrypt using the three schedules in order; decryptBlock undoes this in
	  // the reverse order.
	  DesEngine.encrypt(temp, enSched);
	  DesEngine.decrypt(temp, enSchedR1);
	  DesEngine.encrypt(temp, enSchedQ);
	  k = 0;
	  for (int i = 0; i < 2; i++) {
		  // The words are written back little-endian, in place over the input bytes.
		  dataBlock[k++] = (byte) (temp[i]);
		  dataBlock[k++] = (byte) (temp[i] >>> 8);
		  dataBlock[k++] = (byte) (temp[i] >>> 16);
		  dataBlock[k++] = (byte) (temp[i] >>> 24);
	  }
  }

  /**
   * Helper method to decrypt a block
   *
   * @param dataBlock The encrypted text to be changed in place to plain text
   * @param deSched   First key schedule
   * @param deSchedR1 Second key schedule
   * @param deSchedQ  Third key schedule
   */
  static void decryptBlock(byte[] dataBlock, int[] deSched, int[] deSchedR1, int[] deSchedQ) {
	  int[] temp = new int[2];
	  int k = 0;
	  for (int i = 0; i < 2; i++) {
		  temp[i] =( (int) (dataBlock[k++] & 0xff | ((dataBlock[k++] << 8) & 0xFF00) | ((dataBlock[k++] << 16) & 0xFF0000) | ((dataBlock[k++] << 24) & 0xFF000000)));
	  }
	  // The reverse of encryptBlock: the third schedule comes first and the first schedule comes
	  // last.
	  DesEngine.decrypt(temp, deSchedQ);
	  DesEngine.encrypt(temp, deSchedR1);
	  DesEngine.decrypt(temp, deSched);
	  k = 0;
	  for (int i = 0; i < 2; i++) {
		  dataBlock[k++] = (byte) (temp[i]);
		  dataBlock[k++] = (byte) (temp[i] >>> 8);
		  dataBlock[k++] = (byte) (temp[i] >>> 16);
		  dataBlock[k++] = (byte) (temp[i] >>> 24);
	  }
  }
  }
