/* Stand-in for the outside Jep core (not served by any registry): an immutable complex number,
   with the operations the engine's complex functions call. */
package com.brarovel.jep.standard;

import java.io.Serializable;

public class Complex implements Serializable {
    public static final Complex ZERO = new Complex(0, 0);
    public static final Complex ONE = new Complex(1, 0);

    private final double re;
    private final double im;

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public Complex(double re) {
        this(re, 0);
    }

    public static Complex polarValueOf(Number r, Number theta) {
        double rr = r.doubleValue(), t = theta.doubleValue();
        return new Complex(rr * Math.cos(t), rr * Math.sin(t));
    }

    public double re() {
        return re;
    }

    public double im() {
        return im;
    }

    public double abs() {
        return Math.hypot(re, im);
    }

    public double arg() {
        return Math.atan2(im, re);
    }

    public Complex neg() {
        return new Complex(-re, -im);
    }

    public Complex conj() {
        return new Complex(re, -im);
    }

    public Complex add(Complex b) {
        return new Complex(re + b.re, im + b.im);
    }

    public Complex sub(Complex b) {
        return new Complex(re - b.re, im - b.im);
    }

    public Complex mul(Complex b) {
        return new Complex(re * b.re - im * b.im, re * b.im + im * b.re);
    }

    public Complex mul(double d) {
        return new Complex(re * d, im * d);
    }

    public Complex div(Complex b) {
        double den = b.re * b.re + b.im * b.im;
        return new Complex((re * b.re + im * b.im) / den, (im * b.re - re * b.im) / den);
    }

    /** The principal logarithm. */
    public Complex log() {
        return new Complex(Math.log(abs()), arg());
    }

    public Complex exp() {
        return polarValueOf(Math.exp(re), im);
    }

    /** The principal square root. */
    public Complex sqrt() {
        if (re == 0 && im == 0) {
            return ZERO;
        }
        return polarValueOf(Math.sqrt(abs()), arg() / 2);
    }

    public Complex power(double d) {
        if (re == 0 && im == 0) {
            return d == 0 ? ONE : ZERO;
        }
        return polarValueOf(Math.pow(abs(), d), arg() * d);
    }

    public Complex power(Complex b) {
        if (re == 0 && im == 0) {
            return (b.re == 0 && b.im == 0) ? ONE : ZERO;
        }
        return log().mul(b).exp();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Complex)) return false;
        Complex c = (Complex) o;
        return Double.compare(re, c.re) == 0 && Double.compare(im, c.im) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(re) * 31 + Double.hashCode(im);
    }

    /** "(re, im)" with the parts written by the format. */
    public String toString(java.text.NumberFormat format) {
        return "(" + format.format(re) + ", " + format.format(im) + ")";
    }

    /** With imaginaryForm, "re+im i" (as 3+4i); otherwise as toString(format). */
    public String toString(java.text.NumberFormat format, boolean imaginaryForm) {
        if (!imaginaryForm) {
            return toString(format);
        }
        if (im == 0) {
            return format.format(re);
        }
        String imPart = format.format(Math.abs(im)) + "i";
        if (re == 0) {
            return (im < 0 ? "-" : "") + imPart;
        }
        return format.format(re) + (im < 0 ? "-" : "+") + imPart;
    }

    @Override
    public String toString() {
        return "(" + re + ", " + im + ")";
    }
}
