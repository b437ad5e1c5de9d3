/*
 * Fluent builder for CertificateRequest. Each setter records a value and returns the same builder,
 * and build checks that both boolean flags were set before constructing the request.
 */
package app.gms;

public final class CertificateRequestBuilder {
    public String packageName = null;
    /**
     * Boxed so that null can mean not yet set, which build rejects.
     */
    public Boolean allowTestKeys = null;
    public Boolean googleOrPlatformOnly = null;


    public CertificateRequestBuilder( byte[] bytes ) {}


    public final CertificateRequestBuilder setPackageName( String s ) {
        this.packageName = s;
        return this;
    }


    public final CertificateRequestBuilder setAllowTestKeys( boolean b ) {
        this.allowTestKeys = b;
        return this;
    }


    public final CertificateRequestBuilder setGoogleOrPlatformOnly( boolean b ) {
        this.googleOrPlatformOnly = b;
        return this;
    }


    public final CertificateRequest build()
    {
        // packageName may stay null; only the two flags are required, and an unset one throws
        // IllegalStateException.
        if( this.allowTestKeys == null ) throw new IllegalStateException( "allowTestKeys must be set" );
        if( this.googleOrPlatformOnly == null ) throw new IllegalStateException( "isGoogleOrPlatformOnly must be set" );
        return new CertificateRequest( this.packageName, this.allowTestKeys, false, false, this.googleOrPlatformOnly, null, null );
    }
}
