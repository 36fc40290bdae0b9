/*
 * An immutable value holding a token string with its expiration and creation timestamps. Equality,
 * hashing and text output all use all three fields.
 */
package unnamed;

public final class InstallationTokenResult
{
  public InstallationTokenResult(String token, long expirationTimestamp, long creationTimestamp)
  {
    this.token = token;
    this.expirationTimestamp = expirationTimestamp;
    this.creationTimestamp = creationTimestamp;
  }
  
  /**
   * Equal only to another instance with an equal token and identical timestamps; the token is
   * compared with equals, the longs with ==.
   */
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if ((other instanceof InstallationTokenResult))
    {
      InstallationTokenResult result = (InstallationTokenResult)other;
      if ((this.token.equals(result.token)) && (this.expirationTimestamp == result.expirationTimestamp) && (this.creationTimestamp == result.creationTimestamp)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Each long is folded into an int by XORing its high and low halves; for example, 0x100000002
   * gives 2 ^ 1 = 3. Each folded value is mixed in after multiplying the running hash by 1000003,
   * starting from the token's hash.
   */
  public final int hashCode()
  {
    Object tokenValue = this.token;
    long expiration = this.expirationTimestamp;
    long creation = this.creationTimestamp;
    return (((tokenValue.hashCode() ^ 0xF4243) * 1000003 ^ (int)(expiration ^ expiration >>> 32)) * 1000003 ^ (int)(creation ^ creation >>> 32));
  }
  
  /**
   * Prints the timestamps as raw numbers, under labels prefixed with token.
   */
  public final String toString()
  {
    String tokenValue = this.token;
    long expiration = this.expirationTimestamp;
    long creation = this.creationTimestamp;
    StringBuilder builder = new StringBuilder("InstallationTokenResult{token=");
    builder.append(tokenValue);
    builder.append(", tokenExpirationTimestamp=");
    builder.append(expiration);
    builder.append(", tokenCreationTimestamp=");
    builder.append(creation);
    builder.append("}");
    return builder.toString();
  }
  
  public final String token;
  public final long expirationTimestamp;
  public final long creationTimestamp;
}
