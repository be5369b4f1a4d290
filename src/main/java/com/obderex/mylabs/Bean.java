/*
 * Holds the data that travels between the app and a SOAP service through the ksoap2 library: one
 * wide object carries request and response fields for many different calls. The KvmSerializable
 * methods share one table of property indices from 0 to 75. getPropertyInfo gives each index a
 * wire name and type, getProperty reads the matching field, and setProperty converts an incoming
 * value and writes it to that field. When serializing, ksoap2 calls getPropertyCount and then, for
 * each index, getPropertyInfo and getProperty. When it fills an object from a response, it calls
 * setProperty with each value it parsed. The getters and setters are plain field access with no
 * checks, so they store whatever they are given, including null.
 */
package com.obderex.mylabs;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Every field is public, so callers can skip the accessors and read or write fields directly. Many
 * fields differ only in letter case (DOB and Dob, EmailID and Emailid, mobileno and MobileNo,
 * Department and department, GenderId and Genderid). Each of these is a separate field, and
 * writing one never changes the other.
 */
public class Bean implements KvmSerializable {

    /**
     * Name has no property index. The same holds for Emailid, Dob, MobileNo, RegDate, AadharNo,
     * LastName, status, SalutId, salutation, GenderId, Genderid, Testid, TestName, TestAmount and
     * the lower-case age. ksoap2 therefore neither sends nor fills these fields, and only direct
     * access or their getters and setters touch them.
     */
    public String Name;
    public String SpecalityName;
    public String Doctor;
    public String Department;
    public String Code;
    public String DepartmentID;
    public String GetDepartments2;
    public String Combotime;
    public String GetDoctorsBySpecalityID;
    public String DoctorName;
    public String GetDoctorAvailableTimings;
    public String Mrno;
    /**
     * GetPatientDetailsByMRNo is bound to two indices, 12 and 22. Both carry the same wire name,
     * both read this one field, and a write through either index is seen through both.
     */
    public String GetPatientDetailsByMRNo;
    public String PatientName;
    public String GetViewAppointmentdetails;
    public String DOB;
    public String bloodgroup;
    public String EmailID;
    public String mobileno;
    public String VisitType;
    /**
     * The int fields start at 0. setProperty fills UserID, tariffcategoryID, PatientCategoryID,
     * PaymentTypeID and totalCont (indices 23 to 27) by casting the value to String before parsing
     * it. For these five, the incoming value must be a String instance, not a number.
     */
    public int UserID;
    public int tariffcategoryID;
    public int PatientCategoryID;
    public int PaymentTypeID;
    public int totalCont;
    public String IPPatientRegistartionBO;
    public String GetPatientDetailsByMRNoarray;
    public String GetVisitType;
    public String VisitTypeDetails;
    public String UserName;
    public String Password;
    public String RetMsg;
    /**
     * GetLoginDetailsResult is index 35. It is filled with Integer.parseInt on the value's text,
     * so a reply such as "1" becomes 1.
     */
    public int GetLoginDetailsResult;
    public String GetLoginDetails;
    public String AppointmentNo;
    public String BookAppointmentByMRno;
    public int DoctorID;
    public int BookAppointmentByMRnoResult;
    /**
     * obj is index 41. setProperty stores it as the text of whatever value arrives.
     */
    public String obj;
    public String MiddleName;
    /**
     * patientNumber is bound to both index 43 and index 49. Both indices use the wire name
     * patientNumber and read or write this same field.
     */
    public String patientNumber;
    public String ConsultationDate;
    public String slot;
    public String ChangePassword;
    public String oldPassword;
    public String NewPassword;
    /**
     * department in lower case is index 50 and is separate from Department at index 3. It has no
     * getter or setter, so only direct access or index 50 reaches it.
     */
    public String department;
    public String AppointmentType;
    public String AppointmentTypeID;
    public String GetSalutationBAL;
    public String GetSpecialtyDetails;
    public int RosterID;
    /**
     * PatientNo (index 56), patientno (index 59) and patientNumber (indices 43 and 49) are three
     * distinct fields. A value stored in one is not copied to the others.
     */
    public String PatientNo;
    public int CancelAppointmentResult;
    public int ModifyAppointmentDetailsResult;
    public int updatePatientDetailsbymobileResult;
    public String patientno;

    /**
     * Testid, TestName and TestAmount have no property index. They are read and written only
     * through their accessors or directly, never by ksoap2 through this class.
     */
    public int Testid;
    public String TestName;
    public float TestAmount;
    /**
     * This lower-case age is separate from Age. getAge, setAge and property index 66 all use Age,
     * so a value in this field is invisible to them.
     */
    public int age;

    public int getTestid() {
        return Testid;
    }

    public void setTestid(int testid) {
        Testid = testid;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public float getTestAmount() {
        return TestAmount;
    }

    public void setTestAmount(float testAmount) {
        TestAmount = testAmount;
    }


    public int getModifyAppointmentDetailsResult() {
        return ModifyAppointmentDetailsResult;
    }

    public void setModifyAppointmentDetailsResult(int modifyAppointmentDetailsResult) {
        ModifyAppointmentDetailsResult = modifyAppointmentDetailsResult;
    }

    public int getCancelAppointmentResult() {
        return CancelAppointmentResult;
    }

    public void setCancelAppointmentResult(int cancelAppointmentResult) {
        CancelAppointmentResult = cancelAppointmentResult;
    }

    public int getRosterID() {
        return RosterID;
    }

    public void setRosterID(int rosterID) {
        RosterID = rosterID;
    }


    /**
     * GetDepartments is the field behind property index 0.
     */
    public String GetDepartments;

    public String getGetDepartments() {
        return GetDepartments;
    }

    public void setGetDepartments(String getDepartments) {
        GetDepartments = getDepartments;
    }

    public String getGetDepartments2() {
        return GetDepartments2;
    }

    public void setGetDepartments2(String getDepartments2) {
        GetDepartments2 = getDepartments2;


    }

    public String getSpecalityName() {
        return SpecalityName;
    }

    public void setSpecalityName(String specalityName) {
        SpecalityName = specalityName;


    }

    public String getDoctor() {
        return Doctor;
    }

    public void setDoctor(String doctor) {
        Doctor = doctor;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getGetViewAppointmentdetails() {
        return GetViewAppointmentdetails;
    }

    public void setGetViewAppointmentdetails(String getViewAppointmentdetails) {
        GetViewAppointmentdetails = getViewAppointmentdetails;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }


    public String getName() {
        return Name;
    }

    /**
     * Returns Emailid, which differs from EmailID. EmailID is index 19 and is read by getEmailID.
     */
    public String getEmailid() {
        return Emailid;
    }

    public String Emailid;

    public void setName(String name) {
        Name = name;
    }

    public void setEmailid(String emailid) {
        Emailid = emailid;
    }

    public int getUpdatePatientDetailsbymobileResult() {

        return updatePatientDetailsbymobileResult;
    }

    public void setUpdatePatientDetailsbymobileResult(int updatePatientDetailsbymobileResult) {
        this.updatePatientDetailsbymobileResult = updatePatientDetailsbymobileResult;
    }



    public String getRetMsg() {
        return RetMsg;
    }

    public void setRetMsg(String retMsg) {
        RetMsg = retMsg;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    /**
     * Gender is index 18. GenderId and Genderid are two further int fields that have no link to
     * it.
     */
    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String Gender;

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }


    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }


    public String getBloodgroup() {
        return bloodgroup;
    }

    public void setBloodgroup(String bloodgroup) {
        this.bloodgroup = bloodgroup;
    }

    public String getAppointmentType() {
        return AppointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        AppointmentType = appointmentType;
    }

    public String getAppointmentTypeID() {
        return AppointmentTypeID;
    }

    public void setAppointmentTypeID(String appointmentTypeID) {
        AppointmentTypeID = appointmentTypeID;
    }

    public String getGetSalutationBAL() {
        return GetSalutationBAL;
    }

    public void setGetSalutationBAL(String getSalutationBAL) {
        GetSalutationBAL = getSalutationBAL;
    }

    public String getGetSpecialtyDetails() {
        return GetSpecialtyDetails;
    }

    public void setGetSpecialtyDetails(String getSpecialtyDetails) {
        GetSpecialtyDetails = getSpecialtyDetails;
    }

    public String getPatientNo() {
        return PatientNo;
    }

    public void setPatientNo(String patientNo) {
        PatientNo = patientNo;
    }

    public String getPatientno() {
        return patientno;
    }

    public void setPatientno(String patientno) {
        this.patientno = patientno;
    }


    /**
     * Returns Dob, which has no property index. The index-16 value lives in DOB, read by getDOB.
     */
    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }

    public String Dob;


    /**
     * Returns MobileNo, which has no property index. The index-20 value lives in mobileno, read by
     * getMobileno.
     */
    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String MobileNo;
    /**
     * RegDate and AadharNo have no property index, so they hold only what a setter or direct write
     * put there.
     */
    public String RegDate;
    public String AadharNo;
    public String Date;
    /**
     * Estimate is a Float wrapper, not a float, so it starts as null. Both getEstimate and
     * getProperty(69) return null until a value is set, and assigning that null to a float
     * variable throws NullPointerException.
     */
    public Float Estimate;


    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getAadharNo() {
        return AadharNo;
    }

    public void setAadharNo(String aadharNo) {
        AadharNo = aadharNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * Returns the boxed Float as stored. It may be null if neither setEstimate nor setProperty(69)
     * has run.
     */
    public Float getEstimate() {
        return Estimate;
    }

    public void setEstimate(Float estimate) {
        Estimate = estimate;
    }

    /**
     * PaidAmount is a Float wrapper behind index 70. Like Estimate, it is null until set.
     */
    public Float getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(Float paidAmount) {
        PaidAmount = paidAmount;
    }

    public Float PaidAmount;

    /**
     * dueAmount (index 71) holds only what was set. Nothing in this class derives it from Estimate
     * or PaidAmount.
     */
    public Float getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(Float dueAmount) {
        this.dueAmount = dueAmount;
    }

    public Float dueAmount;

    public String getDoctorNumber() {
        return DoctorNumber;
    }

    public void setDoctorNumber(String doctorNumber) {
        DoctorNumber = doctorNumber;

    }

    public String DoctorNumber;


    /**
     * specialty (index 73) and SpecialtyID (index 74) are separate ints. SpecialtyName (index 75)
     * is also separate from SpecalityName (index 1).
     */
    public int getSpecialty() {
        return specialty;
    }

    public void setSpecialty(int specialty) {
        this.specialty = specialty;
    }


    public int getSpecialtyID() {
        return SpecialtyID;
    }

    public void setSpecialtyID(int specialtyID) {
        this.SpecialtyID = specialtyID;
    }

    public String getSpecialtyName() {
        return SpecialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.SpecialtyName = specialtyName;
    }


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }


    /**
     * Writes salutaion, the field behind index 14. Its getter, getSalutaion, comes after
     * getProperty. SalutId and salutation are unrelated fields with no property index.
     */
    public void setSalutaion(int salutaion) {
        this.salutaion = salutaion;
    }

    public int getSalutId() {
        return SalutId;
    }

    public void setSalutId(int salutId) {
        SalutId = salutId;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public int getGenderId() {
        return GenderId;
    }

    public void setGenderId(int genderId) {
        GenderId = genderId;
    }

    /**
     * Reads Age, the field behind index 66, not the lower-case age field.
     */
    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public int SalutId;
    public String salutation;
    public int GenderId;
    public int Age;

    /**
     * Genderid and GenderId differ only in the case of one letter and are two independent int
     * fields. Neither has a property index.
     */
    public int getGenderid() {
        return Genderid;
    }

    public void setGenderid(int genderid) {
        Genderid = genderid;
    }

    public int Genderid;


    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }


    public String getCombotime() {
        return Combotime;
    }

    public void setCombotime(String combotime) {
        this.Combotime = combotime;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.DepartmentID = departmentID;
    }

    public String getGetDoctorsBySpecalityID() {
        return GetDoctorsBySpecalityID;
    }

    public void setGetDoctorsBySpecalityID(String getDoctorsBySpecalityID) {
        this.GetDoctorsBySpecalityID = getDoctorsBySpecalityID;
    }

    public String getGetDoctorAvailableTimings() {
        return GetDoctorAvailableTimings;
    }

    public void setGetDoctorAvailableTimings(String getDoctorAvailableTimings) {
        this.GetDoctorAvailableTimings = getDoctorAvailableTimings;
    }

    public String getMrno() {
        return Mrno;
    }

    public void setMrno(String mrno) {
        this.Mrno = mrno;
    }

    public String getGetPatientDetailsByMRNo() {
        return GetPatientDetailsByMRNo;
    }

    public void setGetPatientDetailsByMRNo(String getPatientDetailsByMRNo) {
        this.GetPatientDetailsByMRNo = getPatientDetailsByMRNo;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    /**
     * LastName has no property index, while MiddleName is index 42. Only MiddleName travels
     * through ksoap2.
     */
    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String LastName;

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        VisitType = visitType;
    }


    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getTariffcategoryID() {
        return tariffcategoryID;
    }

    public void setTariffcategoryID(int tariffcategoryID) {
        this.tariffcategoryID = tariffcategoryID;
    }

    public int getPatientCategoryID() {
        return PatientCategoryID;
    }

    public void setPatientCategoryID(int patientCategoryID) {
        PatientCategoryID = patientCategoryID;
    }

    public int getPaymentTypeID() {
        return PaymentTypeID;
    }

    public void setPaymentTypeID(int paymentTypeID) {
        PaymentTypeID = paymentTypeID;
    }

    public int getTotalCont() {
        return totalCont;
    }

    public void setTotalCont(int totalCont) {
        this.totalCont = totalCont;
    }

    public String getIPPatientRegistartionBO() {
        return IPPatientRegistartionBO;
    }

    public void setIPPatientRegistartionBO(String IPPatientRegistartionBO) {
        this.IPPatientRegistartionBO = IPPatientRegistartionBO;
    }

    public String getGetPatientDetailsByMRNoarray() {
        return GetPatientDetailsByMRNoarray;
    }

    public void setGetPatientDetailsByMRNoarray(String getPatientDetailsByMRNoarray) {
        GetPatientDetailsByMRNoarray = getPatientDetailsByMRNoarray;
    }

    public String getGetVisitType() {
        return GetVisitType;
    }

    public void setGetVisitType(String getVisitType) {
        GetVisitType = getVisitType;
    }


    public String getVisitTypeDetails() {
        return VisitTypeDetails;
    }

    public void setVisitTypeDetails(String visitTypeDetails) {
        VisitTypeDetails = visitTypeDetails;
    }

    public int getGetLoginDetailsResult() {
        return GetLoginDetailsResult;
    }

    public void setGetLoginDetailsResult(int getLoginDetailsResult) {
        GetLoginDetailsResult = getLoginDetailsResult;
    }

    public String getGetLoginDetails() {
        return GetLoginDetails;
    }

    public void setGetLoginDetails(String getLoginDetails) {
        GetLoginDetails = getLoginDetails;
    }

    public String getAppointmentNo() {
        return AppointmentNo;
    }

    /**
     * Stores the given text in AppointmentNo, the field behind index 37.
     */
    public void setAppointmentNo(String appoitnmentNo) {
        AppointmentNo = appoitnmentNo;
    }

    public String getBookAppointmentByMRno() {
        return BookAppointmentByMRno;
    }

    public void setBookAppointmentByMRno(String bookAppointmentByMRno) {
        BookAppointmentByMRno = bookAppointmentByMRno;
    }


    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public int getBookAppointmentByMRnoResult() {
        return BookAppointmentByMRnoResult;
    }

    public void setBookAppointmentByMRnoResult(int bookAppointmentByMRnoResult) {
        BookAppointmentByMRnoResult = bookAppointmentByMRnoResult;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }


    public String getConsultationDate() {
        return ConsultationDate;
    }

    public void setConsultationDate(String consultationDate) {
        ConsultationDate = consultationDate;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    /**
     * status has no property index, so it only changes through setStatus or a direct write.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String status;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getChangePassword() {
        return ChangePassword;
    }

    public void setChangePassword(String changePassword) {
        ChangePassword = changePassword;
    }

    /**
     * Returns the field bound to the index. The int fields are autoboxed, so with UserID set to 7,
     * getProperty(23) returns Integer 7. The Float fields come back as stored and may be null. Any
     * index without a case falls through to the final return null, including 60 to 64 and 67, even
     * though getPropertyInfo names those indices.
     */
    public Object getProperty(int index) {

        // The case labels are not in numeric order, but a switch matches by value, so their order
        // has no effect. A new property needs the same index here, in setProperty and in
        // getPropertyInfo. If its index is above 75, getPropertyCount must also be raised.
        switch (index) {

            case 32:
                return UserName;
            case 33:
                return Password;
            case 23:
                return UserID;
            case 17:
                return bloodgroup;
            case 24:
                return tariffcategoryID;
            case 34:
                return RetMsg;
            case 18:
                return Gender;
            case 20:
                return mobileno;
            case 25:
                return PatientCategoryID;
            case 26:
                return PaymentTypeID;
            // Index 22 returns the same field as index 12.
            case 22:
                return GetPatientDetailsByMRNo;
            case 27:
                return totalCont;
            case 28:
                return IPPatientRegistartionBO;
            case 16:
                return DOB;
            case 29:
                return GetPatientDetailsByMRNoarray;
            case 13:
                return PatientName;
            case 30:
                return GetVisitType;
            case 35:
                return GetLoginDetailsResult;
            case 36:
                return GetLoginDetails;
            case 31:
                return VisitTypeDetails;
            case 0:
                return GetDepartments;
            case 1:
                return SpecalityName;
            case 2:
                return Doctor;
            case 3:
                return Department;
            case 15:
                return GetViewAppointmentdetails;
            case 19:
                return EmailID;
            case 12:
                return GetPatientDetailsByMRNo;
            case 7:
                return Combotime;
            case 9:
                return DoctorName;
            case 4:
                return Code;
            case 5:
                return DepartmentID;
            case 6:
                return GetDepartments2;
            case 8:
                return GetDoctorsBySpecalityID;
            case 10:
                return GetDoctorAvailableTimings;
            case 11:
                return Mrno;
            case 21:
                return VisitType;
            case 37:
                return AppointmentNo;
            case 38:
                return BookAppointmentByMRno;
            case 39:
                return DoctorID;
            case 40:
                return BookAppointmentByMRnoResult;
            case 41:
                return obj;
            // Index 14 reads the int salutaion, which is boxed to Integer.
            case 14:
                return salutaion;
            case 42:
                return MiddleName;
            case 43:
                return patientNumber;
            case 44:
                return ConsultationDate;
            case 45:
                return slot;
            case 46:
                return ChangePassword;
            case 47:
                return oldPassword;
            case 48:
                return NewPassword;
            // Index 49 returns the same patientNumber field as index 43.
            case 49:
                return patientNumber;
            case 50:
                return department;
            case 51:
                return AppointmentType;
            case 52:
                return AppointmentTypeID;
            case 53:
                return GetSalutationBAL;
            case 54:
                return GetSpecialtyDetails;
            case 55:
                return RosterID;
            case 56:
                return PatientNo;
            case 57:
                return CancelAppointmentResult;
            case 58:
                return ModifyAppointmentDetailsResult;
            case 59:
                return patientno;
            // No cases exist for 60 to 64, so those indices reach the final return null.
            case 65:
                return updatePatientDetailsbymobileResult;
            case 66:
                return Age;
            // Index 66 reads Age, the upper-case field, although its wire name in getPropertyInfo
            // is age.
            case 68:
                return Date;
            // Index 67 has no case here, so it returns null.
            case 69:
                return Estimate;
            case 70:
                return PaidAmount;
            case 71:
                return dueAmount;
            case 72:
                return DoctorNumber;
            case 73:
                return specialty;
            case 74:
                return SpecialtyID;
            case 75:
                return SpecialtyName;

        }

        // Reached for every index without a case, including negative indices and indices above 75.
        return null;

    }


    /**
     * Returns salutaion, the field behind index 14. It is filled by setSalutaion or by
     * setProperty(14).
     */
    public int getSalutaion() {
        return salutaion;
    }

    /**
     * The int salutaion defaults to 0 until index 14 or setSalutaion assigns it.
     */
    public int salutaion;
    public String SpecialtyName;
    public int SpecialtyID;
    public int specialty;

    /*
     *     assigns the value to the field at the given
     *     property index
     */
    public void setProperty(int index, Object value) {
        // Each case converts the value to the field's type before storing it. Text fields store
        // value.toString(), so a null value throws NullPointerException. Int cases parse the text
        // with Integer.parseInt, and Float cases use Float.parseFloat. If parsing throws, the
        // field keeps its old value.
        switch (index) {
            case 0:
                // Any object is accepted here. Its toString text is stored as is, with no trimming
                // or validation.
                GetDepartments = value.toString();
                break;
            case 1:
                SpecalityName = value.toString();
                break;
            case 2:
                Doctor = value.toString();
                break;
            case 3:
                Department = value.toString();
                break;
            case 4:
                Code = value.toString();
                break;
            case 5:
                DepartmentID = value.toString();
                break;
            case 6:
                GetDepartments2 = value.toString();
                break;
            case 7:
                Combotime = value.toString();
                break;
            case 8:
                GetDoctorsBySpecalityID = value.toString();
                break;
            case 9:
                DoctorName = value.toString();
                break;
            case 10:
                GetDoctorAvailableTimings = value.toString();
                break;
            case 11:
                Mrno = value.toString();
                break;
            case 12:
                GetPatientDetailsByMRNo = value.toString();
                break;
            case 13:
                PatientName = value.toString();
                break;
            case 14:
                // The text "3" becomes 3. Text that is not a whole number, such as "" or "3.0",
                // throws NumberFormatException and leaves salutaion unchanged.
                salutaion = Integer.parseInt(value.toString());
                break;
            case 15:
                GetViewAppointmentdetails = value.toString();
                break;
            case 16:
                DOB = value.toString();
                break;
            case 17:
                bloodgroup = value.toString();
                break;
            case 18:
                Gender = value.toString();
                break;
            case 19:
                EmailID = value.toString();
                break;
            case 20:
                mobileno = value.toString();
                break;
            case 21:
                VisitType = value.toString();
                break;
            case 22:
                // Writes the same field as index 12, so whichever of the two indices is set last
                // wins.
                GetPatientDetailsByMRNo = value.toString();
                break;
            case 23:
                // The cast requires a String instance: an Integer 5 throws ClassCastException. A
                // null value passes the cast and then makes parseInt throw NumberFormatException,
                // as does " 5" with spaces, since parseInt does not trim.
                UserID = Integer.parseInt((String) value);
                break;
            case 24:
                tariffcategoryID = Integer.parseInt((String) value);
                break;
            case 25:
                PatientCategoryID = Integer.parseInt((String) value);
                break;
            case 26:
                PaymentTypeID = Integer.parseInt((String) value);
                break;
            case 27:
                totalCont = Integer.parseInt((String) value);
                break;
            case 28:
                IPPatientRegistartionBO = value.toString();
                break;
            case 29:
                GetPatientDetailsByMRNoarray = value.toString();
                break;
            case 30:
                GetVisitType = value.toString();
                break;
            case 31:
                VisitTypeDetails = value.toString();
                break;
            case 32:
                UserName = value.toString();
                break;
            case 33:
                Password = value.toString();
                break;
            case 34:
                RetMsg = value.toString();
                break;
            case 35:
                // Unlike indices 23 to 27, this case goes through toString, so both the String "1"
                // and the Integer 1 give 1.
                GetLoginDetailsResult = Integer.parseInt(value.toString());
                break;
            case 36:
                GetLoginDetails = value.toString();
                break;
            case 37:
                AppointmentNo = value.toString();
                break;
            case 38:
                BookAppointmentByMRno = value.toString();
                break;
            case 39:
                // DoctorID takes the parsed int. A value such as "12" stores 12, and the getter
                // and index 39 both return it.
                DoctorID = Integer.parseInt(value.toString());
                break;
            case 40:
                BookAppointmentByMRnoResult = Integer.parseInt(value.toString());
                break;
            case 41:
                obj = value.toString();
                break;
            case 42:
                MiddleName = value.toString();
                break;
            case 43:
                patientNumber = value.toString();
                break;
            case 44:
                ConsultationDate = value.toString();
                break;
            case 45:
                slot = value.toString();
                break;
            case 46:
                ChangePassword = value.toString();
                break;
            case 47:
                oldPassword = value.toString();
                break;
            case 48:
                NewPassword = value.toString();
                break;
            case 49:
                // Overwrites the same patientNumber field as index 43, so whichever of the two is
                // written last is what both indices return.
                patientNumber = value.toString();
                break;
            case 50:
                department = value.toString();
                break;
            case 51:
                AppointmentType = value.toString();
                break;
            case 52:
                AppointmentTypeID = value.toString();
                break;
            case 53:
                GetSalutationBAL = value.toString();
                break;
            case 54:
                GetSpecialtyDetails = value.toString();
                break;
            case 55:
                // RosterID must arrive as whole-number text, such as "4". Anything else throws
                // NumberFormatException and keeps the previous RosterID.
                RosterID = Integer.parseInt(value.toString());
                break;
            case 56:
                PatientNo = value.toString();
                break;
            case 57:
                CancelAppointmentResult = Integer.parseInt(value.toString());
                break;
            case 58:
                ModifyAppointmentDetailsResult = Integer.parseInt(value.toString());
                break;
            case 59:
                // patientno is separate from PatientNo at index 56, so setting one leaves the
                // other as it was.
                patientno = value.toString();
                break;
            case 65:
                updatePatientDetailsbymobileResult = Integer.parseInt(value.toString());
                break;
            case 66:
                // Index 66 writes Age, not the lower-case age field, so getAge sees the result.
                Age = Integer.parseInt(value.toString());
                break;
            case 68:
                Date = value.toString();
                break;
            case 69:
                // Float.parseFloat trims surrounding whitespace, so " 250.50 " becomes 250.5f. The
                // result is then boxed into the Float field. Text such as "abc" throws
                // NumberFormatException and leaves Estimate as it was, possibly still null.
                Estimate = Float.parseFloat(value.toString());
                break;
            case 70:
                PaidAmount = Float.parseFloat(value.toString());
                break;
            case 71:
                dueAmount = Float.parseFloat(value.toString());
                break;
            case 72:
                DoctorNumber = value.toString();
                break;
            case 73:
                specialty = Integer.parseInt(value.toString());
                break;
            case 74:
                SpecialtyID = Integer.parseInt(value.toString());
                break;
            case 75:
                SpecialtyName = value.toString();
                break;
            // An index with no case here, such as 60 to 64, 67 or anything outside 0 to 75,
            // leaves the object unchanged and throws nothing.
            default:
                break;
        }
    }

    /**
     * Fills only the type and the name of the supplied PropertyInfo, and never reads the
     * properties table. The name is the element name ksoap2 uses on the wire, which is why it can
     * differ from the Java field name (for example age for Age).
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The names are matched exactly, so changing their letter case or spelling changes the XML
        // element that is sent or expected.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetDepartments";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SpecalityName";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Doctor";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Department";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Code";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DepartmentID";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetDepartments2";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Combotime";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetDoctorsBySpecalityID";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DoctorName";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetDoctorAvailableTimings";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Mrno";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetPatientDetailsByMRNo";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PatientName";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "salutaion";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetViewAppointmentdetails";
                break;
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DOB";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "bloodgroup";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Gender";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "EmailID";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mobileno";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitType";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetPatientDetailsByMRNo";
                break;
            case 23:
                // Indices 23 to 27 are declared as STRING_CLASS although their fields are ints.
                // getProperty still returns a boxed Integer for them.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "UserID";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "tariffcategoryID";
                break;
            case 25:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PatientCategoryID";
                break;
            case 26:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PaymentTypeID";
                break;
            case 27:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "totalCont";
                break;
            case 28:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IPPatientRegistartionBO";
                break;
            case 29:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetPatientDetailsByMRNoarray";
                break;
            case 30:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetVisitType";
                break;
            case 31:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitTypeDetails";
                break;
            case 32:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "UserName";
                break;
            case 33:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Password";
                break;
            case 34:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RetMsg";
                break;
            case 35:
                // Index 35 is among the indices typed INTEGER_CLASS. The others are 39, 40, 41,
                // 55, 57, 58, 65, 66, 73 and 74.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "GetLoginDetailsResult";
                break;
            case 36:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetLoginDetails";
                break;
            case 37:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "AppointmentNo";
                break;
            case 38:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BookAppointmentByMRno";
                break;
            case 39:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "DoctorID";
                break;
            case 40:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "BookAppointmentByMRnoResult";
                break;
            case 41:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "obj";
                break;
            case 42:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MiddleName";
                break;
            case 43:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "patientNumber";
                break;
            case 44:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ConsultationDate";
                break;
            case 45:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "slot";
                break;
            case 46:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ChangePassword";
                break;
            case 47:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "oldPassword";
                break;
            case 48:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NewPassword";
                break;
            case 49:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "patientNumber";
                break;
            case 50:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "department";
                break;
            case 51:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "AppointmentType";
                break;
            case 52:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "AppointmentTypeID";
                break;
            case 53:
                // Index 53 goes out under the wire name GetAppointmentTypes, while getProperty and
                // setProperty use the field GetSalutationBAL for it.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetAppointmentTypes";
                break;
            case 54:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetSpecialtyDetails";
                break;
            case 55:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "RosterID";
                break;
            case 56:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PatientNo";
                break;
            case 57:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "CancelAppointmentResult";
                break;
            case 58:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "ModifyAppointmentDetailsResult";
                break;
            case 59:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "patientno";
                break;
            // Indices 60 to 64 have wire names here, but getProperty returns null for them and
            // setProperty ignores any value given to them.
            case 60:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dob";
                break;
            case 61:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mobilenum";
                break;
            case 62:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "patientname";
                break;
            case 63:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "email";
                break;
            case 64:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "gender";
                break;
            case 65:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "updatePatientDetailsbymobileResult";
                break;
            // The wire name is lower-case age, while the value comes from and goes to the
            // upper-case Age field.
            case 66:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "age";
                break;
            // Index 67 has a name and type here, but no field behind it: getProperty gives null
            // and setProperty does nothing.
            case 67:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PatientID";
                break;
            case 68:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Date";
                break;
            case 69:
                // Indices 69 to 71 set the type to Float.class directly rather than to one of the
                // PropertyInfo class constants. This matches the Float wrapper fields they
                // describe.
                info.type = Float.class;
                info.name = "Estimate";
                break;
            case 70:
                info.type = Float.class;
                info.name = "PaidAmount";
                break;
            case 71:
                info.type = Float.class;
                info.name = "dueAmount";
                break;
            case 72:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DoctorNumber";
                break;
            case 73:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "specialty";
                break;
            case 74:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "SpecialtyID";
                break;
            case 75:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SpecialtyName";
                break;
            // An index with no case leaves the passed PropertyInfo untouched, so the caller keeps
            // whatever type and name it already held.
            default:
                break;
        }
    }

    /**
     * A count of 76 makes ksoap2 walk indices 0 to 75. Indices 60 to 64 and 67 fall within that
     * range, but getProperty returns null for them.
     */
    public int getPropertyCount() {
        return 76;
    }
}
