/*
 * Carries six customer fields set once by the constructor; with no getters or setters, nothing in
 * this class reads or changes them afterwards.
 */
package com.ralbetro.aquamallpro_pos.entitys;

/** The body of a customer registration. */
public class RegisterCustomer {
    private String customername;
    private String customeridentity;
    private String telephone;
    private String email;
    private String address;
    private String meternumber;

    public RegisterCustomer(String customername, String customeridentity, String telephone, String email, String address, String meternumber) {
        this.customername = customername;
        this.customeridentity = customeridentity;
        this.telephone = telephone;
        this.email = email;
        this.address = address;
        this.meternumber = meternumber;
    }
}
